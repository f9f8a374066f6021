/*
 * Declares protobuf-lite extension fields that attach extra data to several message types, and
 * registers them all in one call. Most are repeated, unpacked ExtensionMessage fields numbered
 * 150, one per containing type. PraiseTotalErrorLogger also gets repeated fields 152 and 153 and a
 * singular ErrorConsumer field 151, and DetailErrorHandler gets a singular int32 field 151. Each
 * descriptor is built once during class initialization, in declaration order, from the default
 * instances of the containing and value types. registerAllExtensions must be applied to the
 * ExtensionRegistryLite used when parsing, or these fields are not read as extensions.
 */
package N5;

import M5.CoroutineScope;
import M5.DetailErrorHandler;
import M5.PraiseTotalErrorLogger;
import M5.ProcessProbe;
import M5.ExtensionTarget;
import M5.ErrorConsumer;
import M5.ExtensionMessage;
import M5.RxConsumer;
import M5.OnClickHandler;
import M5.PraiseActionHandler;
import M5.BannerAdListener;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

/**
 * All members are static, and the abstract modifier blocks direct instantiation.
 */
public abstract class ProtoExtensions {
    /**
     * Repeated field 150 on RxConsumer holding ExtensionMessage elements, assigned in the first
     * static block below.
     */
    public static final GeneratedMessageLite.GeneratedExtension rxConsumerExtension;
    /**
     * Singular int32 field 151 on DetailErrorHandler with default 0; the two nulls are the message
     * prototype and enum map, and a plain integer needs neither.
     */
    public static final GeneratedMessageLite.GeneratedExtension intExtension =
            GeneratedMessageLite.newSingularGeneratedExtension(
                    DetailErrorHandler.getDefaultInstance(), 0, null, null, 151,
                    WireFormat.FieldType.INT32, Integer.class);

    static {
        RxConsumer defaultInstance = RxConsumer.getDefaultInstance();
        ExtensionMessage defaultInstance2 = ExtensionMessage.getDefaultInstance();
        // Arguments in order: containing type, element prototype used to parse each entry, no enum
        // map, field number, wire type, not packed, element class; packing applies only to scalar
        // numeric types, so message lists stay unpacked.
        rxConsumerExtension =
                GeneratedMessageLite.newRepeatedGeneratedExtension(
                        defaultInstance, defaultInstance2, null, 150,
                        WireFormat.FieldType.MESSAGE, false, ExtensionMessage.class);
    }

    /**
     * Repeated field 150 on OnClickHandler; sharing the number with other containers works because
     * extensions are keyed by containing type and number together.
     */
    public static final GeneratedMessageLite.GeneratedExtension onClickHandlerExtension;

    static {
        OnClickHandler defaultInstance3 = OnClickHandler.getDefaultInstance();
        ExtensionMessage defaultInstance4 = ExtensionMessage.getDefaultInstance();
        onClickHandlerExtension =
                GeneratedMessageLite.newRepeatedGeneratedExtension(
                        defaultInstance3, defaultInstance4, null, 150,
                        WireFormat.FieldType.MESSAGE, false, ExtensionMessage.class);
    }

    /**
     * Same shape as above, on CoroutineScope.
     */
    public static final GeneratedMessageLite.GeneratedExtension coroutineScopeExtension;

    static {
        CoroutineScope defaultInstance5 = CoroutineScope.getDefaultInstance();
        ExtensionMessage defaultInstance6 = ExtensionMessage.getDefaultInstance();
        coroutineScopeExtension =
                GeneratedMessageLite.newRepeatedGeneratedExtension(
                        defaultInstance5, defaultInstance6, null, 150,
                        WireFormat.FieldType.MESSAGE, false, ExtensionMessage.class);
    }

    /**
     * First of four extensions on PraiseTotalErrorLogger, which use numbers 150, 151, 152 and 153
     * so none collide on that type.
     */
    public static final GeneratedMessageLite.GeneratedExtension praiseTotalErrorLoggerExtension;

    static {
        PraiseTotalErrorLogger defaultInstance7 = PraiseTotalErrorLogger.getDefaultInstance();
        ExtensionMessage defaultInstance8 = ExtensionMessage.getDefaultInstance();
        praiseTotalErrorLoggerExtension =
                GeneratedMessageLite.newRepeatedGeneratedExtension(
                        defaultInstance7, defaultInstance8, null, 150,
                        WireFormat.FieldType.MESSAGE, false, ExtensionMessage.class);
    }

    /**
     * Repeated ExtensionMessage field 152 on PraiseTotalErrorLogger, a list kept apart from the
     * 150 and 153 lists.
     */
    public static final GeneratedMessageLite.GeneratedExtension praiseTotalErrorLoggerSecondExtension;

    static {

        PraiseTotalErrorLogger defaultInstance9 = PraiseTotalErrorLogger.getDefaultInstance();
        ExtensionMessage defaultInstance10 = ExtensionMessage.getDefaultInstance();
        praiseTotalErrorLoggerSecondExtension =
                GeneratedMessageLite.newRepeatedGeneratedExtension(
                        defaultInstance9, defaultInstance10, null, 152,
                        WireFormat.FieldType.MESSAGE, false, ExtensionMessage.class);
    }

    /**
     * Repeated field 153, the third ExtensionMessage list on PraiseTotalErrorLogger.
     */
    public static final GeneratedMessageLite.GeneratedExtension praiseTotalErrorLoggerThirdExtension;

    static {
        PraiseTotalErrorLogger defaultInstance11 = PraiseTotalErrorLogger.getDefaultInstance();
        ExtensionMessage defaultInstance12 = ExtensionMessage.getDefaultInstance();
        praiseTotalErrorLoggerThirdExtension =
                GeneratedMessageLite.newRepeatedGeneratedExtension(
                        defaultInstance11, defaultInstance12, null, 153,
                        WireFormat.FieldType.MESSAGE, false, ExtensionMessage.class);
    }

    /**
     * Singular message field 151 on PraiseTotalErrorLogger carrying one ErrorConsumer.
     */
    public static final GeneratedMessageLite.GeneratedExtension praiseTotalErrorLoggerSingularExtension;

    static {
        PraiseTotalErrorLogger defaultInstance13 = PraiseTotalErrorLogger.getDefaultInstance();
        ErrorConsumer defaultInstance14 = ErrorConsumer.getDefaultInstance();
        ErrorConsumer defaultInstance15 = ErrorConsumer.getDefaultInstance();
        // The first ErrorConsumer default is what a getter returns when the field is absent, and
        // the second is the prototype used to parse it when present.
        praiseTotalErrorLoggerSingularExtension =
                GeneratedMessageLite.newSingularGeneratedExtension(
                        defaultInstance13, defaultInstance14, defaultInstance15, null, 151,
                        WireFormat.FieldType.MESSAGE, ErrorConsumer.class);
    }

    /**
     * Repeated field 150 on PraiseActionHandler.
     */
    public static final GeneratedMessageLite.GeneratedExtension praiseActionHandlerExtension;

    static {
        PraiseActionHandler defaultInstance16 = PraiseActionHandler.getDefaultInstance();
        ExtensionMessage defaultInstance17 = ExtensionMessage.getDefaultInstance();
        praiseActionHandlerExtension =
                GeneratedMessageLite.newRepeatedGeneratedExtension(
                        defaultInstance16, defaultInstance17, null, 150,
                        WireFormat.FieldType.MESSAGE, false, ExtensionMessage.class);
    }

    /**
     * Repeated field 150 on ExtensionTarget.
     */
    public static final GeneratedMessageLite.GeneratedExtension extensionTargetExtension;

    static {
        ExtensionTarget defaultInstance18 = ExtensionTarget.getDefaultInstance();
        ExtensionMessage defaultInstance19 = ExtensionMessage.getDefaultInstance();
        extensionTargetExtension =
                GeneratedMessageLite.newRepeatedGeneratedExtension(
                        defaultInstance18, defaultInstance19, null, 150,
                        WireFormat.FieldType.MESSAGE, false, ExtensionMessage.class);
    }

    /**
     * Repeated field 150 on ProcessProbe.
     */
    public static final GeneratedMessageLite.GeneratedExtension processProbeExtension;

    static {
        ProcessProbe defaultInstance20 = ProcessProbe.getDefaultInstance();
        ExtensionMessage defaultInstance21 = ExtensionMessage.getDefaultInstance();
        processProbeExtension =
                GeneratedMessageLite.newRepeatedGeneratedExtension(
                        defaultInstance20, defaultInstance21, null, 150,
                        WireFormat.FieldType.MESSAGE, false, ExtensionMessage.class);
    }

    /**
     * Repeated field 150 on BannerAdListener.
     */
    public static final GeneratedMessageLite.GeneratedExtension bannerAdListenerExtension;

    static {
        BannerAdListener defaultInstance22 = BannerAdListener.getDefaultInstance();
        ExtensionMessage defaultInstance23 = ExtensionMessage.getDefaultInstance();
        bannerAdListenerExtension =
                GeneratedMessageLite.newRepeatedGeneratedExtension(
                        defaultInstance22, defaultInstance23, null, 150,
                        WireFormat.FieldType.MESSAGE, false, ExtensionMessage.class);
    }

    /**
     * Adds all twelve descriptors to the registry passed in. A parse of any containing type must
     * use that registry, or these numbers are treated as unknown fields instead of typed values.
     * Add order is irrelevant, since no two descriptors share a containing type and number.
     */
    public static void registerAllExtensions(ExtensionRegistryLite coinCountdownTimer) {
        coinCountdownTimer.add(intExtension);
        coinCountdownTimer.add(rxConsumerExtension);
        coinCountdownTimer.add(onClickHandlerExtension);
        coinCountdownTimer.add(coroutineScopeExtension);
        coinCountdownTimer.add(praiseTotalErrorLoggerExtension);
        coinCountdownTimer.add(praiseTotalErrorLoggerSecondExtension);
        coinCountdownTimer.add(praiseTotalErrorLoggerThirdExtension);
        coinCountdownTimer.add(praiseTotalErrorLoggerSingularExtension);
        coinCountdownTimer.add(praiseActionHandlerExtension);
        coinCountdownTimer.add(extensionTargetExtension);
        coinCountdownTimer.add(processProbeExtension);
        coinCountdownTimer.add(bannerAdListenerExtension);
    }
}
