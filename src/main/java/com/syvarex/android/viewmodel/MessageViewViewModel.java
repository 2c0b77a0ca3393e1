/*
 * Shows one inbox message: getMessageById sets the id, a switchMap loads that message from
 * InboxMessageDao, and setMessageReadFlag marks messages read through InboxHelper.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.db.InboxMessageDao;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.InboxMessage;

import javax.inject.Inject;

public class MessageViewViewModel extends ViewModel {
    public final InboxHelper helper;
    public final MutableLiveData<Integer> messageIdRequest = new MutableLiveData<>();
    public final LiveData<InboxMessage> message;

    @Inject
    public MessageViewViewModel(InboxMessageDao inboxMessageDao, InboxHelper helper) {
        this.helper = helper;
        // A null id is mapped to -1 before unboxing, which would otherwise throw a
        // NullPointerException; each new id replaces the previous DAO LiveData.
        this.message = Transformations.switchMap(messageIdRequest, (item) -> inboxMessageDao.getMessageById(item == null ? -1 : item));
    }

    public LiveData<InboxMessage> getMessage() {
        return message;
    }

    public void getMessageById(int messageId) {
        messageIdRequest.setValue(messageId);
    }

    public void setMessageReadFlag(int messageId) {
        helper.setRead(messageId);
    }
}
