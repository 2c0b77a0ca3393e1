/*
 * Registers SMSReceiverSubcomponent and binds its factory into the dagger.android injector map
 * under the SMSReceiver class key, so a receiver of that class can be injected by looking up its
 * factory.
 */
package com.syvarex.android.di;

import com.syvarex.android.psa.broadcastReceiver.SMSReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = BroadcastReceiverBuilder_ContributeSmsReceiver.SMSReceiverSubcomponent.class
)
public abstract class BroadcastReceiverBuilder_ContributeSmsReceiver {
  private BroadcastReceiverBuilder_ContributeSmsReceiver() {
  }

  @Binds
  @IntoMap
  @ClassKey(SMSReceiver.class)
  public abstract AndroidInjector.Factory<?> bindSmsReceiverFactory(
      SMSReceiverSubcomponent.Factory builder);

  @Subcomponent
  public interface SMSReceiverSubcomponent extends AndroidInjector<SMSReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SMSReceiver> {}
  }
}
