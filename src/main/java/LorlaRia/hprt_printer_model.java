package LorlaRia;

import android.util.Log;

/**
 * Wrapper over the native hprt_printer_model library, which is loaded when the class initializes.
 * If the library is missing, the class cannot load.
 */
public class hprt_printer_model {

	static {
		System.loadLibrary("hprt_printer_model");
	}

	/**
	 * Capacity of the scratch buffer handed to the native property queries.
	 */
	int bufferSize = 500;

	public hprt_printer_model() {

	}

	/**
	* Looks up the printer model by name in the native library. Returns the native result, or -999 on error.
	*/
	public int getInfoByName(String printename, int[] status, final int[] num) {

		int[] num1 = new int[1];
		int[] status1 = new int[1];
		int result;

		try {
			result = hprt_printer_model_get_info_by_name_wrap(printename, status, num);

		} catch (Exception e) {
			Log.d("HPRTAndroidSDK", "hprt_printer_model --> hprt_printer_model_get_info_by_name "
					+ e.getMessage());
			// -999 marks an exception on the Java side, apart from any native return code.
			result = -999;
		}
		
		return result;

	}

	/**
	 * Queries a property of the printer by printer name in the native library. Returns the native result, or -999 on error.
	 */
	public int getNameProperty(String printerName, int property_type, int[] status,
			byte[] buffer) {

		int result;

		try {
			byte[] buffer1 = new byte[bufferSize];
			int[] num2 = new int[1];
			result = hprt_printer_model_name_get_property_wrap(printerName,
					property_type, new int[1], buffer1, buffer1.length, num2);

			// num2 holds the byte count reported by the native call, and data is copied only when
			// the result is 0.
			if (result == 0) {
				int count = num2[0];

				for (int i = 0; i < count; i++) {
					buffer[i] = buffer1[i];
				}
			}

		} catch (Exception e) {
			Log.d("HPRTAndroidSDK", "hprt_printer_model --> hprt_printer_model_name_get_property "
					+ e.getMessage());
			result = -999;
		}

		return result;

	}
	
	/**
	 * Queries a property of the printer by vid and pid in the native library. Returns the native result, or -999 on error.
	 */

	public int getIdProperty(int vid, int pid, int[] status,
			byte[] buffer, int[] num) {

		int result;

		try {
			byte[] buffer1 = new byte[bufferSize];
			int[] num2 = new int[1];
			result = hprt_printer_model_id_get_property_wrap(vid, pid, new int[1], buffer1,
					buffer1.length, num2);
			// In this query a positive result counts as success.
			if (result > 0) {
				num[0] = num2[0];

				for (int i = 0; i < num[0]; i++) {
					buffer[i] = buffer1[i];
				}
			}

		} catch (Exception e) {
			Log.d("HPRTAndroidSDK", "hprt_printer_model --> hprt_printer_model_id_get_property "
					+ e.getMessage());
			result = -999;

		}

		return result;		

	}

	/**
	 * The JNI symbols are built from the package, class and method names, so renaming any of them
	 * breaks native linking.
	 */
	public native int hprt_printer_model_get_info_by_name_wrap(
			String printername, int[] z, int[] y);

	public native int hprt_printer_model_name_get_property_wrap(
			String printerName, int property_type, int[] z, byte[] y, int x,
			int[] w);

	public native int hprt_printer_model_id_get_property_wrap(int vid, int pid,
			int[] z, byte[] y, int x, int[] w);
}
