/*
 * Reads the preferred locale from the application context's current resource configuration, so a
 * configuration change is seen on the next call.
 */
package flow

import android.content.Context
import androidx.core.os.ConfigurationCompat
import com.ixsafen.android.sdk.capture.common.di.qualifier.ApplicationContext
import com.ixsafen.javax.inject.Inject
import java.util.Locale

class LocaleProvider @Inject constructor(@ApplicationContext private val context: Context) {

    // First configured locale, or English when none is available
    fun getLocale(): Locale = ConfigurationCompat.getLocales(context.resources.configuration).run {
        // Checking size first avoids indexing an empty list, and the elvis covers get returning
        // null.
        if (size() > 0) get(0) ?: Locale.ENGLISH else Locale.ENGLISH
    }
}
