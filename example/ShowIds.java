/*
 * Prints several generated resource ids as eight-digit hex, and looks up one styleable entry to
 * print beside R.attr.symbol.
 */
import com.ant.browser.R;

public class ShowIds {
	public static void main(String[] args) {
		System.out.printf("setContentView(R.layout.phone_main_activity) -> 0x%08x%n", R.layout.phone_main_activity);
		System.out.printf("findViewById(R.id.UrlBarUrlEdit) -> 0x%08x%n", R.id.UrlBarUrlEdit);
		System.out.printf("getString(R.string.app_name) -> 0x%08x%n", R.string.app_name);
		// The index constant picks an attribute id out of its styleable array.
		int symbol = R.styleable.SeekBarPreference[R.styleable.SeekBarPreference_symbol];
		System.out.printf("R.styleable.SeekBarPreference[SeekBarPreference_symbol] -> 0x%08x (R.attr.symbol is 0x%08x)%n", symbol, R.attr.symbol);
	}
}
