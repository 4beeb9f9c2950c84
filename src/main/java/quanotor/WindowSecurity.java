/*
 * Turns FLAG_SECURE on or off for an Activity's window, which keeps its content out of screenshots
 * and screen recordings. Below API 23 the flag is changed, and then the decor view is removed and
 * added back with the window attributes. From API 23 on, only the flag is changed. A null activity
 * returns early, and any exception is only printed.
 */
package quanotor;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 处理Activity 窗口场景的转换,
 * 如切换敏感窗口和非敏感窗口等等
 */
public class WindowSecurity {

	/**
	 * 敏感界面的预防录屏设定(支持区分系统版本)
	 */

	public static void setSecureFlag(Activity activity) {
		try {
			if (activity == null)
				return;
			// On this path getWindow() is not null-checked, so a null window ends in the catch.
			// removeViewImmediate detaches the view before it is added again.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				// 低于 6.0: 设置标记后重新挂载 DecorView
				activity.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_SECURE,
						WindowManager.LayoutParams.FLAG_SECURE);

				Window window = activity.getWindow();
				WindowManager wm = activity.getWindowManager();
				wm.removeViewImmediate(window.getDecorView());
				wm.addView(window.getDecorView(), window.getAttributes());

			} else {
				// 对应的API level 是23, android 6.0
				Window window = activity.getWindow();
				if (window != null) {
					window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mirrors setSecureFlag, with the same version split and the same re-attach step below API 23.
	 */
	public static void clearSecureFlag(Activity activity) {
		try {
			if (activity == null)
				return;
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				// 低于 6.0: 清除标记后重新挂载 DecorView
				activity.getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_SECURE);
				Window window = activity.getWindow();
				WindowManager wm = activity.getWindowManager();
				wm.removeViewImmediate(window.getDecorView());
				wm.addView(window.getDecorView(), window.getAttributes());

			} else {
				// 对应的API level 是23, android 6.0
				Window window = activity.getWindow();
				if (window != null) {
					window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
