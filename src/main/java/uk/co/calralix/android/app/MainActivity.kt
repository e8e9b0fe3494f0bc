package uk.co.calralix.android.app

import android.content.Intent
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.modules.network.OkHttpClientProvider
import com.zoontek.rnbootsplash.RNBootSplash
import network.ExtraPackage

class MainActivity : ReactActivity() {

	/**
	 * Returns the name of the main component registered from JavaScript. This is
	 * used to schedule rendering of the component.
	 */
	override fun getMainComponentName(): String = "Tandem"

	override fun onCreate(savedInstanceState: Bundle?) {
		// Passing null drops the saved state, so screens are built fresh rather than restored.
		super.onCreate(null)
		// Runs after super.onCreate so the splash attaches to a created activity.
		RNBootSplash.init(R.drawable.bootsplash, this)
		OkHttpClientProvider.setOkHttpClientFactory(ExtraPackage())
	}

	/**
	 * Goes to the home screen instead of closing the activity.
	 */
	override fun invokeDefaultOnBackPressed() {
		val startMain = Intent(Intent.ACTION_MAIN).apply {
			addCategory(Intent.CATEGORY_HOME)
			// Starting the home screen from here needs a new task.
			flags = Intent.FLAG_ACTIVITY_NEW_TASK
		}
		startActivity(startMain)
	}

	companion object {
	}
}
