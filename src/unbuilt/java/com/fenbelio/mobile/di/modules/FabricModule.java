/*
 * Sets up crash reporting and analytics once, at construction, and then serves the resulting
 * Crashlytics and Events objects. The constructor creates both objects, starts the SDK through
 * SpecialsBridge.fabricWith, and plants a Timber tree that passes each logged message to
 * crashlytics.log. updateUser keeps the reporter's user fields in step with login state. Each call
 * into the Crashlytics or Answers SDK goes through a static wrapper. The wrapper logs the call,
 * checks DexBridge.isSDKEnabled for com.crashlytics, and times the real call with StartTimeStats.
 * When the SDK is disabled, the wrapper skips the call and returns null, an empty object, or
 * nothing.
 */
package com.fenbelio.mobile.di.modules;

import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.engine.analytics.fabric.Crashlytics;
import com.fenbelio.mobile.engine.analytics.fabric.Events;
import com.fenbelio.mobile.engine.authentication.ImgurAuth;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;

import java.util.Map;

import n.a.Timber;

public class FabricModule {
    /**
     * This is the app's own Crashlytics type, assigned only in the constructor. It is distinct
     * from the SDK class of the same name that is built for fabricWith.
     */
    private Crashlytics crashlytics;
    /**
     * Always holds an EventsImpl, so every analytics call made through provideEvents goes through
     * the guarded wrappers below.
     */
    private Events events;

    public FabricModule(Context context){
        crashlytics = new Crashlytics();
        events = new EventsImpl();

        // The SDK instance passed here is null when com.crashlytics is disabled, and fabricWith
        // receives it as it is.
        SpecialsBridge.fabricWith(context, safedk_Crashlytics_init_69a59fe9a4121637a49f219f15c1d509());

        // Planted after crashlytics is assigned, because the tree reads that field each time it
        // logs.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                // Only the message is forwarded. Priority, tag and the Throwable are not passed
                // on, so every priority reaches crashlytics.log alike.
                crashlytics.log(message);
            }
        });
    }

  /**
   * Provides crashlytics link
   * @return Crashlytics implementation
   */
  public Crashlytics provideCrashlytics() { return crashlytics;}

  /**
   * Provides events link
   * @return Events implementation
   */
  public Events provideEvents() { return events;}

  /**
   * Refreshes the user information.
   */
  public void updateUser(ImgurAuth auth){
    // Login state decides which identity the reporter carries, so this needs calling again after
    // each login or logout to stay current.
    if(auth.isLoggedIn()) {
      String username = auth.getUsername();
      crashlytics.setUsername(username);
      // The numeric account id is stored as its decimal text; for example, account 4521 becomes
      // "4521".
      crashlytics.setUserIdentifier(Long.toString(auth.getAccountId()));
    } else {
      // Log an empty user when logged out.
      crashlytics.setUsername("");
      // Both fields are cleared to empty strings rather than left holding the previous user's
      // values.
      crashlytics.setUserIdentifier("");
    }
  }

    /**
     * Builds the SDK Crashlytics kit, timed between StartTimeStats measurements. When
     * com.crashlytics is disabled, it returns null without constructing anything.
     */
    public static com.crashlytics.android.Crashlytics safedk_Crashlytics_init_69a59fe9a4121637a49f219f15c1d509() {
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/Crashlytics;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return (com.crashlytics.android.Crashlytics) null;
        }
        // startMeasure gets the package name plus the call signature but stopMeasure gets only the
        // signature, and every wrapper in this file pairs them this way.
        StartTimeStats.getInstance().startMeasure("com.crashlytics","Lcom/crashlytics/android/Crashlytics;-><init>()V");
        com.crashlytics.android.Crashlytics result = new com.crashlytics.android.Crashlytics();
        StartTimeStats.getInstance().stopMeasure("Lcom/crashlytics/android/Crashlytics;-><init>()V");
        return result;
    }

  /**
   * Default implementation
   */
  private static class EventsImpl implements Events
  {
      /**
       * Copies a map onto any Answers event. Number values go in as numbers, other non-null values
       * as their toString text, and null values or a null map are skipped. For example, {"count":
       * 3, "source": "feed", "x": null} adds count as the number 3, source as "feed", and nothing
       * for x.
       */
      private <T extends AnswersEvent> void applyCustomAttributes(T event, Map<String, Object> customAttributes) {
          if (customAttributes != null) {
              for (Map.Entry<String, Object> entry : customAttributes.entrySet()) {
                  Object value = entry.getValue();
                  String key = entry.getKey();

                  // The Number check must come first because putCustomAttribute has separate
                  // Number and String overloads, and converting a Number to text would lose its
                  // numeric type.
                  if (value instanceof Number) {
                      safedk_AnswersEvent_putCustomAttribute_864d68e3b987aaa70ffbd5eafe419d4f(event, key, (Number) value);
                  } else if (value != null) {
                      safedk_AnswersEvent_putCustomAttribute_b2fd868042fc962bf1f57702fa557985(event, key, value.toString());
                  }
              }
          }
      }

    @Override
    public void logCustom(String eventName, Map<String, Object> customAttributes){
        // When com.crashlytics is disabled evt is null, but each wrapper it then reaches returns
        // before reading it, so the whole method only logs traces and sends nothing.
        CustomEvent evt = safedk_CustomEvent_init_f9b18a30a31a1c3575d8d49d94544397(eventName);
        applyCustomAttributes(evt, customAttributes);
        safedk_Answers_logCustom_8e832fe6abb332c3bbb3e1bbc0913549(safedk_Answers_getInstance_3226c6889f1261cdce876fa04244e276(), evt);
    }

    @Override
    public void logSearch(String query, Map<String, Object> customAttributes){
        SearchEvent evt = safedk_SearchEvent_init_d79888eee387a2fc208d9af3b1cb8e50();
        applyCustomAttributes(evt, customAttributes);

        // With the SDK disabled, evt is null here and the wrapper returns an empty SearchEvent
        // without reading it.
        safedk_SearchEvent_putQuery_a37f4688c684ba3d89854c088e228c0a(evt, query);
        // Unlike logCustom, the send is guarded inline. The logSearch call itself is not traced or
        // timed; only the getInstance lookup goes through a wrapper.
        if (DexBridge.isSDKEnabled("com.crashlytics")) {
            safedk_Answers_getInstance_3226c6889f1261cdce876fa04244e276().logSearch(evt);
        }
    }

      @Override
      public void logCustom(int name, Map<String, Object> customAttributes) {
          // Resolves the int as a string resource id through the application context, then
          // forwards to the String overload. An id with no string resource throws here, before any
          // event is built.
          Context context = ImgurApplication.getInstance().getApplicationContext();
          String nameStr = context.getString(name);
          logCustom(nameStr, customAttributes);
      }

    /**
     * Adds a numeric attribute, returning null without calling the SDK when com.crashlytics is
     * disabled.
     */
    public static AnswersEvent safedk_AnswersEvent_putCustomAttribute_864d68e3b987aaa70ffbd5eafe419d4f(AnswersEvent answersEvent, String str, Number number) {
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/answers/AnswersEvent;->putCustomAttribute(Ljava/lang/String;Ljava/lang/Number;)Lcom/crashlytics/android/answers/AnswersEvent;");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return (AnswersEvent) null;
        }
        StartTimeStats.getInstance().startMeasure("com.crashlytics","Lcom/crashlytics/android/answers/AnswersEvent;->putCustomAttribute(Ljava/lang/String;Ljava/lang/Number;)Lcom/crashlytics/android/answers/AnswersEvent;");
        AnswersEvent result = answersEvent.putCustomAttribute(str, number);
        StartTimeStats.getInstance().stopMeasure("Lcom/crashlytics/android/answers/AnswersEvent;->putCustomAttribute(Ljava/lang/String;Ljava/lang/Number;)Lcom/crashlytics/android/answers/AnswersEvent;");
        return result;
    }

    /**
     * String overload of the wrapper above; it likewise returns null untouched when the SDK is
     * disabled.
     */
    public static AnswersEvent safedk_AnswersEvent_putCustomAttribute_b2fd868042fc962bf1f57702fa557985(AnswersEvent answersEvent, String str, String str2) {
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/answers/AnswersEvent;->putCustomAttribute(Ljava/lang/String;Ljava/lang/String;)Lcom/crashlytics/android/answers/AnswersEvent;");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return (AnswersEvent) null;
        }
        StartTimeStats.getInstance().startMeasure("com.crashlytics","Lcom/crashlytics/android/answers/AnswersEvent;->putCustomAttribute(Ljava/lang/String;Ljava/lang/String;)Lcom/crashlytics/android/answers/AnswersEvent;");
        AnswersEvent result = answersEvent.putCustomAttribute(str, str2);
        StartTimeStats.getInstance().stopMeasure("Lcom/crashlytics/android/answers/AnswersEvent;->putCustomAttribute(Ljava/lang/String;Ljava/lang/String;)Lcom/crashlytics/android/answers/AnswersEvent;");
        return result;
    }

    /**
     * Unlike the constructor wrappers, a disabled SDK yields an object from
     * DexBridge.generateEmptyObject here rather than null.
     */
    public static Answers safedk_Answers_getInstance_3226c6889f1261cdce876fa04244e276() {
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/answers/Answers;->getInstance()Lcom/crashlytics/android/answers/Answers;");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return (Answers) DexBridge.generateEmptyObject("Lcom/crashlytics/android/answers/Answers;");
        }
        StartTimeStats.getInstance().startMeasure("com.crashlytics","Lcom/crashlytics/android/answers/Answers;->getInstance()Lcom/crashlytics/android/answers/Answers;");
        Answers result = Answers.getInstance();
        StartTimeStats.getInstance().stopMeasure("Lcom/crashlytics/android/answers/Answers;->getInstance()Lcom/crashlytics/android/answers/Answers;");
        return result;
    }

    /**
     * Sends only when com.crashlytics is enabled, which keeps the null CustomEvent produced under
     * a disabled SDK away from answers.logCustom.
     */
    public static void safedk_Answers_logCustom_8e832fe6abb332c3bbb3e1bbc0913549(Answers answers, CustomEvent customEvent) {
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/answers/Answers;->logCustom(Lcom/crashlytics/android/answers/CustomEvent;)V");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.crashlytics","Lcom/crashlytics/android/answers/Answers;->logCustom(Lcom/crashlytics/android/answers/CustomEvent;)V");
        answers.logCustom(customEvent);
        StartTimeStats.getInstance().stopMeasure("Lcom/crashlytics/android/answers/Answers;->logCustom(Lcom/crashlytics/android/answers/CustomEvent;)V");
    }

    public static CustomEvent safedk_CustomEvent_init_f9b18a30a31a1c3575d8d49d94544397(String str) {
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/answers/CustomEvent;-><init>(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return (CustomEvent) null;
        }
        StartTimeStats.getInstance().startMeasure("com.crashlytics","Lcom/crashlytics/android/answers/CustomEvent;-><init>(Ljava/lang/String;)V");
        CustomEvent result = new CustomEvent(str);
        StartTimeStats.getInstance().stopMeasure("Lcom/crashlytics/android/answers/CustomEvent;-><init>(Ljava/lang/String;)V");
        return result;
    }

    public static SearchEvent safedk_SearchEvent_init_d79888eee387a2fc208d9af3b1cb8e50() {
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/answers/SearchEvent;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return (SearchEvent) null;
        }
        StartTimeStats.getInstance().startMeasure("com.crashlytics","Lcom/crashlytics/android/answers/SearchEvent;-><init>()V");
        SearchEvent result = new SearchEvent();
        StartTimeStats.getInstance().stopMeasure("Lcom/crashlytics/android/answers/SearchEvent;-><init>()V");
        return result;
    }

    /**
     * The disabled branch returns an empty SearchEvent without reading searchEvent, which is null
     * in that case when called from logSearch.
     */
    public static SearchEvent safedk_SearchEvent_putQuery_a37f4688c684ba3d89854c088e228c0a(SearchEvent searchEvent, String str) {
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/answers/SearchEvent;->putQuery(Ljava/lang/String;)Lcom/crashlytics/android/answers/SearchEvent;");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return (SearchEvent) DexBridge.generateEmptyObject("Lcom/crashlytics/android/answers/SearchEvent;");
        }
        StartTimeStats.getInstance().startMeasure("com.crashlytics","Lcom/crashlytics/android/answers/SearchEvent;->putQuery(Ljava/lang/String;)Lcom/crashlytics/android/answers/SearchEvent;");
        SearchEvent result = searchEvent.putQuery(str);
        StartTimeStats.getInstance().stopMeasure("Lcom/crashlytics/android/answers/SearchEvent;->putQuery(Ljava/lang/String;)Lcom/crashlytics/android/answers/SearchEvent;");
        return result;
    }
  }
}
