/*
 * Receives SMS Retriever broadcasts and pushes the text of each successfully retrieved message
 * into an injected PublishSubject as an IncomingSMS, so subscribers elsewhere see it. The
 * companion's startListeningForSMS must run first to start the Play services retriever. Only after
 * that do SMS_RETRIEVED_ACTION broadcasts reach onReceive.
 */
package com.syvarex.android.psa.broadcastReceiver

import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.syvarex.android.model.IncomingSMS

import dagger.android.DaggerBroadcastReceiver

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import timber.log.Timber

class SMSReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var smsObservable: PublishSubject<IncomingSMS>

    override fun onReceive(context: Context?, intent: Intent?) {
        // Dagger injection happens inside the superclass onReceive, so smsObservable is only set
        // after this call.
        super.onReceive(context, intent)
        if (intent?.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
            val extras = intent.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            Timber.e("SMS received")
            // Any other status code, such as a timeout, is ignored and nothing is emitted.
            if (status.statusCode == CommonStatusCodes.SUCCESS) {
                // Get SMS message contents
                val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String

                Timber.e(message)
                smsObservable.onNext(IncomingSMS(message))
            }
        }
    }

    companion object {
        fun startListeningForSMS(context: Context) {
            val client = SmsRetriever.getClient(context)

            val task = client.startSmsRetriever()
            task.addOnSuccessListener(SuccessLogger)
            task.addOnFailureListener { exception ->
                exception.printStackTrace()
                Timber.e("SMS verification listener failed")
            }
        }

        /**
         * A named object that implements the function type and is passed to addOnSuccessListener;
         * its Void result carries no data.
         */
        private object SuccessLogger : (Void?) -> Unit {
            override fun invoke(p1: Void?) {
                Timber.e("SMS verification listener success")
            }
        }
    }

}
