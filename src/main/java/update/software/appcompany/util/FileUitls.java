package update.software.appcompany.util;

import java.io.File;
import java.io.IOException;

public class FileUitls {

	/**
	 * 创建文件
	 * 
	 * @param dir
	 *            存储目标文件夹
	 * @param name
	 *            文件名称
	 * @return -1：存在同名的文件
	 * @return 0：创建失败
	 * @return 1：创建成功
	 */
	public static int createFile(String dir, String name) {
		// Joins with "/" without checking whether dir already ends with one.
		return createFile(dir + "/" + name);
	}

	/**
	 * 创建文件
	 * 
	 * @param path
	 *            存储目标文件路径
	 * @return -1：存在同名的文件
	 * @return 0：创建失败
	 * @return 1：创建成功
	 */
	public static int createFile(String path) {
		File file = new File(path);
		// An existing directory at this path also counts as a same-name file.
		if (file.exists()) {
			return -1;
		}
		try {
			// createNewFile returns false if the file appeared after the exists check, which maps
			// to 0.
			if (file.createNewFile()) {
				return 1;
			}
		} catch (IOException e) {
			e.printStackTrace();

		}
		return 0;
	}

	/**
	 * 创建文件夹
	 * 
	 * @param dir
	 *            存储目标文件夹
	 * @param name
	 *            文件夹名称
	 * @return -1：存在同名的文件夹
	 * @return 0：创建失败
	 * @return 1：创建成功
	 */
	public static int createFolder(String dir, String name) {
		return createFolder(dir + "/" + name);
	}

	/**
	 * 创建文件夹
	 * 
	 * @param path
	 *            存储目标文件夹路径
	 * @return -1：存在同名的文件夹
	 * @return 0：创建失败
	 * @return 1：创建成功
	 */
	public static int createFolder(String path) {
		File file = new File(path);
		if (file.exists()) {
			return -1;
		}
		// mkdir creates only the last level, so a missing parent directory gives 0.
		if (file.mkdir()) {
			return 1;
		}
		return 0;
	}

	/**
	 * 删除文件或者文件夹
	 * 
	 * @param dir
	 *            所在文件夹
	 * @param name
	 *            文件或文件夹名称
	 * @return 0：删除成功
	 * @return -1：删除失败
	 */
	public static int deleteFile(String dir, String name) {
		return deleteFile(dir + "/" + name);
	}

	/**
	 * 删除文件或者文件夹
	 * 
	 * @param path
	 *            文件或文件夹路径
	 * @return 0：删除成功
	 * @return -1：删除失败
	 */
	public static int deleteFile(String path) {
		File file = new File(path);
		// 是文件
		if (file.exists() && file.isFile() && file.canWrite()) {
			return file.delete() ? 0 : -1;
		}
		// 是文件夹
		else if (file.exists() && file.isDirectory() && file.canRead()) {
			// list() returns null on an I/O error; then neither branch runs and -1 is returned.
			String[] dirs = file.list();
			if (dirs != null && dirs.length == 0) {
				// 目录下没有文件或者目录,删除
				return file.delete() ? 0 : -1;
			} else if (dirs != null && dirs.length > 0) {
				// 目录下容子目录，进行递归调用
				for (String dir : dirs) {
					// Children are removed depth first; their individual failures are not
					// propagated, only the final directory delete decides the result.
					deleteFile(path + "/" + dir);
				}
				// 删除子项后再删除该目录
				if (file.exists()) {
					if (file.delete()) {
						return 0;
					}
				}
			}
		} else {
			// Reached for a missing path, a read-only file or an unreadable directory; only a
			// successful delete returns 0.
			if (file.exists() && file.delete()) {
				return 0;
			}
		}

		return -1;
	}
}
