/*
 * The host's part for the Play in-app review (the Play Store is a host that is not here): a
 * Robolectric shadow of ReviewManagerFactory that hands out Play's own FakeReviewManager, which
 * answers a review request and completes the review flow without showing anything. A test enables
 * it with @Config(shadows = [ShadowReviewManagerFactory::class]).
 */
package nl.selvilin.host

import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(ReviewManagerFactory::class)
class ShadowReviewManagerFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager = FakeReviewManager(context)
    }
}
