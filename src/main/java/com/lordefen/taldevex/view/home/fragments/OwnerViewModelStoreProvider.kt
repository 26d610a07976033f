/*
 * Resolves a ViewModelStore from whatever owner the producer returns, on each invoke; a result
 * that is not a ViewModelStoreOwner fails with ClassCastException.
 */
package com.lordefen.taldevex.view.home.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
