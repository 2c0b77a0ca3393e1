package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.InboxMessage;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists inbox messages through InboxHelper: getMessages sets a trigger whose switchMap asks the
 * helper for a LiveData of messages, and setMessageReadFlag forwards read marks to the same
 * helper.
 */
public class InboxViewModel extends ViewModel {
    public final InboxHelper helper;
    public final MutableLiveData<Boolean> fetchTrigger = new MutableLiveData<>();
    public final LiveData<List<InboxMessage>> messages;

    @Inject
    public InboxViewModel(InboxHelper helper) {
        this.helper = helper;
        // The trigger's value is ignored; every setValue, even a repeated true, makes switchMap
        // call helper.getMessages() again and switch to what it returns.
        this.messages = Transformations.switchMap(fetchTrigger, (ignored) -> helper.getMessages());
    }

    public void getMessages() {
        // setValue must be called on the main thread.
        fetchTrigger.setValue(true);
    }

    public LiveData<List<InboxMessage>> observeMessages() {
        return messages;
    }

    public void setMessageReadFlag(int messageId) {
        helper.setRead(messageId);
    }
}
