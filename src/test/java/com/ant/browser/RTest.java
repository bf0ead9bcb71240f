/*
 * Checks the generated R class by reflection. The first test walks every nested class except
 * styleable. It requires each constant to carry package byte 0x7f and one type byte shared by its
 * whole class, with no repeated id and no type byte claimed by two classes. The second test
 * requires every styleable array to be strictly ascending and each index constant to select the
 * matching attribute.
 */
package com.ant.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class RTest {

	@Test
	public void eachResourceIdIsInTheAppPackageInItsTypesRangeAndUniqueWithinIt() throws Exception {
		Map<Integer, String> typeOwners = new HashMap<>();
		for (Class<?> type : R.class.getDeclaredClasses()) {
			// Styleable holds arrays and small indices, not ids, so the second test covers it.
			if (type == R.styleable.class) {
				continue;
			}
			Integer typeByte = null;
			Set<Integer> ids = new HashSet<>();
			for (Field field : type.getDeclaredFields()) {
				String name = type.getSimpleName() + "." + field.getName();
				assertTrue(name + " is a constant int", field.getType() == int.class && Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers()));
				int id = field.getInt(null);
				// Ids pack the package in the top byte and the type in the next one; 0x7f0a0003
				// gives package 0x7f and type 0x0a.
				assertEquals(name + " is in the app package", 0x7f, id >>> 24);
				int idType = (id >> 16) & 0xff;
				// The first field's type byte becomes the reference for the rest of its class.
				if (typeByte == null) {
					typeByte = idType;
				}
				assertEquals(name + " is in its type's range", (int) typeByte, idType);
				assertTrue(name + " has an id of its own", ids.add(id));
			}
			assertNotNull(type.getSimpleName() + " holds ids", typeByte);
			// A non-null previous owner means two classes claim the same type byte.
			String other = typeOwners.put(typeByte, type.getSimpleName());
			assertTrue(type.getSimpleName() + " shares its type with " + other, other == null);
		}
	}

	@Test
	public void eachStyleableIndexPicksItsAttributeOutOfItsGroup() throws Exception {
		Map<String, int[]> groups = new HashMap<>();
		for (Field field : R.styleable.class.getDeclaredFields()) {
			if (field.getType() == int[].class) {
				int[] ids = (int[]) field.get(null);
				for (int i = 1; i < ids.length; i++) {
					assertTrue(field.getName() + " is sorted by attribute id, as obtainStyledAttributes needs", ids[i - 1] < ids[i]);
				}
				groups.put(field.getName(), ids);
			}
		}
		int indices = 0;
		for (Field field : R.styleable.class.getDeclaredFields()) {
			if (field.getType() != int.class) {
				continue;
			}
			String name = field.getName();
			String group = null;
			// The longest prefix wins, so with groups A and A_B, the name A_B_c goes to A_B with
			// attribute c.
			for (String candidate : groups.keySet()) {
				if (name.startsWith(candidate + "_") && (group == null || candidate.length() > group.length())) {
					group = candidate;
				}
			}
			assertNotNull(name + " belongs to a styleable array", group);
			String attribute = name.substring(group.length() + 1);
			int index = field.getInt(null);
			int[] ids = groups.get(group);
			assertTrue(name + " is an index into " + group, index >= 0 && index < ids.length);
			// This prefix marks a framework attribute, which has no R.attr field, so only its 0x01
			// package byte is checked.
			if (attribute.startsWith("android_")) {
				assertEquals(name + " picks a framework attribute", 0x01, ids[index] >>> 24);
			} else {
				assertEquals(name + " picks R.attr." + attribute, R.attr.class.getField(attribute).getInt(null), ids[index]);
			}
			indices++;
		}
		int entries = 0;
		for (int[] ids : groups.values()) {
			entries += ids.length;
		}
		// Each index constant was counted once, so equal totals tie the number of constants to the
		// number of array entries.
		assertEquals("every styleable entry has its index", entries, indices);
	}
}
