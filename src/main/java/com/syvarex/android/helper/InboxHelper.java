/*
 * Keeps inbox messages in a DAO and exposes them to the app. On construction it moves any message
 * list saved as JSON in a preference file into the DAO and then clears that file. Reads are
 * filtered by the current user id (falling back to -1) and the current time. The LiveData variants
 * run those reads on the diskIO executor and post the result. Writes also run on diskIO, and
 * putMessage merges an incoming message with any stored one that has the same id.
 */
package com.syvarex.android.helper;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.db.InboxMessageDao;
import com.syvarex.android.model.InboxMessage;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
@SuppressWarnings("unused")
public class InboxHelper {

    private final AppExecutors appExecutors;
    private final Application application;
    private final InboxMessageDao messageDao;
    private final Gson gson;
    private final UserManager userManager;

    @Inject
    public InboxHelper(
            InboxMessageDao messageDao,
            AppExecutors appExecutors,
            Application application,
            Gson gson,
            UserManager userManager) {
        this.messageDao = messageDao;
        this.appExecutors = appExecutors;
        this.userManager = userManager;
        this.application = application;
        this.gson = gson;
        // Running the migration in the constructor means it happens when the singleton is first
        // created, before any read through this helper.
        loadSavedMessages();
    }

    /**
     * Reached only through putMessages, which calls it on the diskIO executor.
     */
    private void insertMessages(ArrayList<InboxMessage> messages) {
        messageDao.insert(messages);
    }

    private void setMessageRead(int messageId) {
        messageDao.setRead(messageId);
    }

    /**
     * Unlike setRead, this calls the DAO directly on the caller's thread.
     */
    public void deleteSingleMessage(int messageId) {
        messageDao.deleteMessage(messageId);
    }

    public final void loadSavedMessages() {
        SharedPreferencesHelper sharedPreferencesHelper =
                new SharedPreferencesHelper(application, "InboxHelper-SyvaRex");
        String messageJson = sharedPreferencesHelper.getString("KEY_MESSAGES");

        if (ValidatorHelper.isValidString(messageJson)) {
            try {
                Type type = new TypeToken<ArrayList<InboxMessage>>() {}.getType();
                ArrayList<InboxMessage> messages = gson.fromJson(messageJson, type);
                // putMessages only schedules the insert on diskIO, so the messages may not be in
                // the DAO yet when the constructor returns.
                putMessages(messages);
            } finally {
                // The preference file is cleared even if parsing throws, so the saved JSON is read
                // at most once.
                sharedPreferencesHelper.clear();
            }
        }
    }

    public int getBiggestId() {
        return messageDao.getBiggestId();
    }

    public Single<InboxMessage> getSingleMessage(int messageId) {
        return messageDao.fetchInboxMessage(messageId);
    }

    public Single<List<InboxMessage>> getSingleMessages() {
        // Passes -1 as the fallback user id along with the current time, so the DAO query can
        // filter by user and by time.
        return messageDao.getSingleMessages(userManager.getUserId(-1), System.currentTimeMillis());
    }

    public Single<Integer> getSingleUnreadCount() {
        return messageDao.getSingleUnreadCount(userManager.getUserId(-1), System.currentTimeMillis());
    }

    /**
     * Each call reads the visible messages once on diskIO and posts them to a new LiveData.
     */
    public LiveData<List<InboxMessage>> getMessages() {
        // Each call returns a new LiveData that receives one value. Later DAO changes do not reach
        // it, and on error it stays empty while the error is logged.
        MutableLiveData<List<InboxMessage>> messages = new MutableLiveData<>();
        getSingleMessages()
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(messages::postValue, Timber::e);
        return messages;
    }

    public LiveData<Integer> getUnreadCount() {
        MutableLiveData<Integer> count = new MutableLiveData<>();
        getSingleUnreadCount()
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(count::postValue, Timber::e);
        return count;
    }

    public void putMessage(final InboxMessage message) {
        // Both the query and the handling below run on diskIO, so the update or insert in the
        // callbacks also runs off the calling thread.
        messageDao.countInboxMessage(message.getId())
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(
                        new SingleObserver<List<InboxMessage>>() {
                            @Override
                            public void onSubscribe(Disposable d) { }

                            @Override
                            public void onSuccess(List<InboxMessage> inboxMessages) {
                                if (ValidatorHelper.listSize(inboxMessages) > 0) {
                                    // An existing message keeps its stored read flag and creation
                                    // time, so resending it neither marks it unread nor moves it
                                    // in time.
                                    message.setRead(inboxMessages.get(0).isRead());
                                    message.setCreatedAt(inboxMessages.get(0).getCreatedAt());
                                    messageDao.update(message);
                                } else {
                                    // A new message is stamped with the current time when it is
                                    // first stored.
                                    message.setCreatedAt(System.currentTimeMillis());
                                    messageDao.insert(message);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // If the lookup fails, the message is still inserted as a new one
                                // with the current time.
                                Timber.e("message is: %s", e.getMessage());
                                message.setCreatedAt(System.currentTimeMillis());
                                messageDao.insert(message);
                            }
                        }
                );
    }

    public void putMessages(final ArrayList<InboxMessage> messages) {
        int messageSize = ValidatorHelper.listSize(messages);

        // When listSize reports 0, nothing is scheduled.
        if (messageSize == 0) return;

        appExecutors.diskIO().execute(() -> insertMessages(messages));
    }

    public void setRead(final int messageId) {
        // The read flag is written on diskIO, so a count read straight afterwards may still
        // include this message.
        appExecutors.diskIO().execute(() -> setMessageRead(messageId));
    }
}
