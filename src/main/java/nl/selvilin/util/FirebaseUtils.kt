/*
 * Wraps fetching and deleting the Firebase Messaging token in RxJava types, and reports any
 * IllegalStateException raised while starting either call through AppCenterUtils. getFirebaseToken
 * emits from the task's success listener, while removeFirebaseToken finishes as soon as the
 * deletion has been requested.
 */
package nl.selvilin.util

import com.google.firebase.messaging.FirebaseMessaging
import com.zenrelia.innolib.utils.AppCenterUtils
import com.zenrelia.innolib.utils.TAG
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

object FirebaseUtils {
  @JvmStatic
  fun getFirebaseToken(): Single<String> {
    // Emits the token when the task succeeds, and turns a null token into an error.
    return Single.create { emitter ->
      try {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
          if (token != null) {
            emitter.onSuccess(token)
          } else {
            emitter.onError(Throwable("Failed when getting Firebase Messaging token"))
          }
        }
      } catch (e: IllegalStateException) {
        AppCenterUtils.reportException(
          exception = e,
          text = "Failed when getting Firebase Messaging token"
        )
        emitter.onError(e)
      }
    }
  }

  @JvmStatic
  fun removeFirebaseToken(): Completable {
    // Completes once deleteToken has been started, without waiting for the task. A caught
    // exception is only reported, so the Completable still completes.
    return Completable.fromCallable {
      try {
        FirebaseMessaging.getInstance().deleteToken().addOnSuccessListener {
          TAG
        }
      } catch (e: IllegalStateException) {
        AppCenterUtils.reportException(
          exception = e,
          text = "Failed when deleting Firebase Messaging token"
        )
      }
    }
  }
}
