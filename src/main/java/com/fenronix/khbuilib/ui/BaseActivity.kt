/*
 * Common activity base that hides the title bar, keeps the screen on and goes fullscreen on
 * create, and offers toast helpers and a picture-in-picture entry. A HomeWatcher built in onCreate
 * is started in onResume and stopped in onPause, so home key presses are watched only while the
 * activity is in the foreground.
 */
package com.fenronix.khbuilib.ui

import android.app.PictureInPictureParams
import android.os.Bundle
import android.util.Rational
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.fenronix.khbuilib.utils.HomeWatcher
import com.fenronix.khbuilib.utils.OnHomePressedListener

/**
 * Activity 基类
 *
 */
open class BaseActivity : AppCompatActivity() {
    //监听home键

    private var mHomeWatcher: HomeWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before any content is set, so subclasses call
        // setContentView only after super.onCreate, as ActivityQuiteMeet does.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Built from the application context, not the activity; watching begins only when onResume
        // calls startWatch.
        mHomeWatcher = HomeWatcher(applicationContext)
        mHomeWatcher?.setOnHomePressedListener(BaseActivityHomePressedListener())

    }

    fun showLongToast(content: String) {
        Toast.makeText(applicationContext, content, Toast.LENGTH_LONG).show()
    }

    fun showShortToast(content: String) {
        Toast.makeText(applicationContext, content, Toast.LENGTH_SHORT).show()
    }


    override fun onResume() {
        super.onResume()
        mHomeWatcher?.startWatch()
    }


    override fun onPause() {
        super.onPause()
        mHomeWatcher?.stopWatch()
    }


    private inner class BaseActivityHomePressedListener : OnHomePressedListener {


        override fun onHomeLongPressed() {
        }

        override fun onHomePressed() {
        }
    }


    protected fun enterPicInPic() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // 10:5 reduces to 2:1, so the picture-in-picture window is twice as wide as it is
            // tall; below Android O this method does nothing.
            val aspectRatio = Rational(10, 5)
            val params = PictureInPictureParams.Builder()
            params.setAspectRatio(aspectRatio)
            enterPictureInPictureMode(params.build())
        }
    }
}
