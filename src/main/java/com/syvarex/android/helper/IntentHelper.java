/*
 * Pairs Android's start and finish calls with the app's transitions: a slide for forward screens,
 * a fade for replacing or clearing ones. Any non-null Bundle is copied into the intent's extras.
 * The screen-clearing overloads share startWithFlagsAndFinish, the sign-in overloads share
 * loginIntent, and intents handed to other apps share start, which logs when no app answers. The
 * class keeps no state.
 */
package com.syvarex.android.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import timber.log.Timber;

/**
 * Starts and finishes screens with the app's transitions, and hands links, calls, messages and
 * shares to the apps that handle them.
 */
public class IntentHelper {

    /**
     * The sign-in screen of the native versions, named so that this class needs none of them.
     */
    private static final String LOGIN_ACTIVITY = ".activity.UserAuthenticationActivity";

    public static void startActivity(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public static void startActivity(Context context, Class<?> target, Bundle bundle) {
        startActivity(context, target, bundle, 0);
    }

    /**
     * The slide transition runs only when the context is an Activity, since only an Activity has
     * pending transitions; from any other context Android expects FLAG_ACTIVITY_NEW_TASK in flags.
     */
    public static void startActivity(Context context, Class<?> target, Bundle bundle, int flags) {
        Intent intent = new Intent(context, target);
        if (bundle != null)
            intent.putExtras(bundle);
        if (flags != 0)
            intent.addFlags(flags);
        context.startActivity(intent);
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    public static void startActivityFadeIn(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void startActivityForResult(Activity activity, Class<?> target, int requestCode) {
        startActivityForResult(activity, target, requestCode, null);
    }

    /**
     * The result returns to the activity's onActivityResult under requestCode; the transition
     * follows the start call at once, as Android requires.
     */
    public static void startActivityForResult(Activity activity, Class<?> target, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, target);
        if (bundle != null)
            intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    /**
     * The result comes back to the fragment's onActivityResult.
     */
    public static void startActivityForResult(Fragment fragment, Class<?> target, int requestCode) {
        startActivityForResult(fragment, target, requestCode, null);
    }

    /**
     * No transition is set, since a Fragment has no overridePendingTransition; requireContext
     * throws IllegalStateException when the fragment is not attached.
     */
    public static void startActivityForResult(Fragment fragment, Class<?> target, int requestCode, Bundle bundle) {
        Intent intent = new Intent(fragment.requireContext(), target);
        if (bundle != null)
            intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The sign-in screen is reached by name through loginIntent; if no such class exists,
     * ActivityNotFoundException is not caught here.
     */
    public static void startLoginActivity(Activity activity, Bundle bundle) {
        activity.startActivity(loginIntent(activity, bundle));
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    public static void startLoginActivityForResult(Activity activity, int requestCode, Bundle bundle) {
        activity.startActivityForResult(loginIntent(activity, bundle), requestCode);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    public static void startLoginActivityForResult(Fragment fragment, int requestCode, Bundle bundle) {
        fragment.startActivityForResult(loginIntent(fragment.requireContext(), bundle), requestCode);
    }

    private static Intent loginIntent(Context context, Bundle bundle) {
        // The class name is the app's package plus the relative LOGIN_ACTIVITY, so a package a.b
        // resolves to a.b.activity.UserAuthenticationActivity.
        Intent intent = new Intent().setClassName(context, context.getPackageName() + LOGIN_ACTIVITY);
        if (bundle != null)
            intent.putExtras(bundle);
        return intent;
    }

    /**
     * Starts the target above a cleared task that this screen leaves.
     */
    public static void startActivityAndFinishThisByClearTop(Activity activity, Class<?> target) {
        startActivityAndFinishThisByClearTop(activity, target, null);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TASK acts only together with FLAG_ACTIVITY_NEW_TASK: the target's task
     * is emptied and the target becomes its only screen.
     */
    public static void startActivityAndFinishThisByClearTop(Activity activity, Class<?> target, Bundle bundle) {
        startWithFlagsAndFinish(activity, target, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * Without CLEAR_TASK the task keeps its other screens; only those above an open copy of the
     * target close.
     */
    public static void startActivityAndFinishThisByClearTopAndNewTask(Activity activity, Class<?> target) {
        startWithFlagsAndFinish(activity, target, null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Brings back an open copy of the target (closing the screens above it) instead of a new one.
     */
    public static void startActivityAndFinishThisByClearTopOnly(Activity activity, Class<?> target, Bundle bundle) {
        startWithFlagsAndFinish(activity, target, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * The transition is set straight after startActivity, as Android requires, and finish runs
     * last so this screen closes whatever the flags did.
     */
    private static void startWithFlagsAndFinish(Activity activity, Class<?> target, Bundle bundle, int flags) {
        Intent intent = new Intent(activity, target);
        if (bundle != null)
            intent.putExtras(bundle);
        intent.addFlags(flags);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.finish();
    }

    public static void startActivityAndFinishThis(Activity activity, Class<?> target) {
        startActivityAndFinishThis(activity, target, null);
    }

    public static void startActivityAndFinishThis(Activity activity, Class<?> target, Bundle bundle) {
        Intent intent = new Intent(activity, target);
        if (bundle != null)
            intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.finish();
    }

    /**
     * Set straight after finish, the transition slides the screen below in from the left while
     * this one leaves to the right.
     */
    public static void finishActivityWithAnimation(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public static void finishActivityWithAnimationFadeOut(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Finishes with RESULT_OK (or the given code) and the bundle as the result's extras.
     */
    public static void finishActivityResultWithAnimation(Activity activity) {
        finishActivityResultWithAnimation(activity, null, Activity.RESULT_OK);
    }

    public static void finishActivityResultWithAnimation(Activity activity, Bundle bundle) {
        finishActivityResultWithAnimation(activity, bundle, Activity.RESULT_OK);
    }

    /**
     * setResult must come before finish, because the result is delivered when the activity
     * finishes; the caller gets an Intent even when bundle is null.
     */
    public static void finishActivityResultWithAnimation(Activity activity, Bundle bundle, int resultCode) {
        Intent data = new Intent();
        if (bundle != null)
            data.putExtras(bundle);
        activity.setResult(resultCode, data);
        finishActivityWithAnimation(activity);
    }

    /**
     * Opens the map app with directions to the point.
     */
    public static void direction(Context context, double latitude, double longitude) {
        // Coordinates are joined with Java's double-to-string, so 35.7 and 51.4 give
        // google.navigation:q=35.7,51.4; with no app for that scheme, start only logs.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + latitude + "," + longitude)));
    }

    /**
     * Opens the link in a screen of this app. Returns false when no screen of this app takes it.
     */
    public static boolean sendDeepLink(Activity activity, String link) {
        // Strings that ValidatorHelper.isValidString rejects return false before any parsing.
        if (!ValidatorHelper.isValidString(link))
            return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // setPackage limits resolution to this app, and resolveActivity confirms a matching screen
        // first, so an unknown link returns false instead of throwing.
        intent.setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) == null)
            return false;
        activity.startActivity(intent);
        return true;
    }

    /**
     * Opens this app's page in the store app.
     */
    public static void updateApplication(Activity activity) {
        // Without a store app the failure is only logged; the user sees nothing.
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void sms(Activity activity, String phone, String body) {
        // SENDTO with an smsto: address opens a messaging app on that number, prefilled with
        // sms_body.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        start(activity, intent);
    }

    public static void call(Context activity, String phone) {
        // ACTION_DIAL only fills in the dialer and leaves placing the call to the user, so no call
        // permission is needed.
        start(activity, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void openInBrowser(Activity activity, String url) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void share(Context activity, String text, String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser appears every time, even when the user has a default app, titled with
        // subject.
        start(activity, Intent.createChooser(intent, subject));
    }

    /**
     * Only ActivityNotFoundException is caught and logged through Timber; any other exception from
     * startActivity reaches the caller.
     */
    private static void start(Context activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "no app for %s", intent);
        }
    }
}
