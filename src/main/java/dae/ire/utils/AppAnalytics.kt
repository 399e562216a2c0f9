package dae.ire.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Screen views and login results for Firebase Analytics.
 */
class AppAnalytics(context: Context) {

    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    // the screen is named after the fragment class shown in the activity
    fun logScreen(activity: Activity, fragment: Fragment) {
        firebaseAnalytics.setCurrentScreen(activity, fragment.javaClass.simpleName, null)
    }

    fun logLogin(success: Boolean) {
        firebaseAnalytics.logEvent("login", Bundle().apply { putBoolean("success", success) })
    }
}
