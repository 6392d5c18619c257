/*
 * Qualifier that tells apart the injected IO dispatcher.
 */
package mobile.banking.data.common.di.coroutine

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
