/*
 * Wraps an RxJava BehaviorSubject so that each published value also runs a callback; new
 * subscribers receive the latest value, and getValue reads it directly.
 */
package com.syvarex.android.observable

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class BehaviorSubjectContainer<T>(private val onNextTask: () -> Unit) {

    private val subject
        = BehaviorSubject.create<T>()


    fun onNext(value: T){
        subject.onNext(value)
        // Runs only after the subject has delivered the value to current subscribers.
        onNextTask()
    }

    fun subscribe(observer: Observer<in T>){
        subject.subscribe(observer)
    }

    fun subscribe(onNext: Consumer<in T>): Disposable{
        return subject.subscribe(onNext)
    }

    fun getValue(): T?{
        return subject.value
    }


}
