package update.software.appcompany.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

	/**
	 * 将毫秒时间转换为标准时间格式
	 * 
	 * @param time
	 *            毫秒时间
	 * @return 格式为 yyyy.MM.dd HH:mm:ss 的时间字符串
	 */
	public static String getTime(long time) {
		// A new formatter is made per call because SimpleDateFormat is not thread-safe; it uses
		// the device's default time zone.
		SimpleDateFormat dataFormat = new SimpleDateFormat(
				"yyyy.MM.dd HH:mm:ss");
		return dataFormat.format(new Date(time));
	}

}
