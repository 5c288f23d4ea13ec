/*
 * String checks and lenient number parsing; SPUtils uses isEmptyString to reject keys.
 */
package update.software.appcompany.util;

public class TextUtils {

	public static boolean isEmptyString(String str) {
		// Whitespace-only strings such as " " count as non-empty.
		if (str == null || str.equals("") || str.length() == 0) {
			return true;
		}
		return false;
	}
	
	public static boolean isAllNumber(String str) {
		// "" matches because * allows zero digits, while a sign or a decimal point fails.
		return str.matches("^[0-9]*$");
	}
	
	public static int getInt(String str) {
		int result = 0;
		// Unparseable input yields 0, which cannot be told apart from "0".
		try {
			result = Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static float getFloat(String str) {
		float result = 0;
		try {
			result = Float.parseFloat(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static Double getDouble(String str) {
		Double result = 0.0;
		try {
			result = Double.parseDouble(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
