/*
 * Supplies one lazily computed value per integer selector through Function0.invoke:
 * kotlinx.serialization serializers for the offer, tender, chat and store models, Android text
 * input filters, and values returned by several library helper calls. The selector is set once at
 * construction and is final, so an instance yields the same kind of value on every call. Sealed
 * hierarchies get their SealedClassSerializer built inline, with their subclass serializers and
 * JSON class discriminator annotations, and list serializers wrap element serializers taken from
 * companions. invoke returns Object, so callers cast the result to the type their selector
 * produces.
 */
package app.providers;

import android.text.InputFilter;

import androidx.activity.ImmLeaksCleaner;
import androidx.activity.result.ActivityResultRegistry;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.tooling.animation.PreviewAnimationClock;

import com.fenbenix.chevron.chat.model.ChatAttachment;
import com.fenbenix.chevron.chat.model.ChatAttachment$HeroCard$Content$Button$MessageButton$$serializer$annotationImpl$kotlinx_serialization_json_JsonClassDiscriminator$0;
import com.fenbenix.chevron.chat.model.ChatEvent;
import com.fenbenix.chevron.chat.model.ChatEvent$Typing$annotationImpl$kotlinx_serialization_json_JsonClassDiscriminator$0;
import com.fenbenix.chevron.chat.model.ChatSuggestedActions;
import com.fenbenix.chevron.chat.model.ChatSuggestedActions$Action$SuggestedInput$$serializer$annotationImpl$kotlinx_serialization_json_JsonClassDiscriminator$0;
import com.fenbenix.chevron.model.agerestricted.AltriaOfferInteraction;
import com.fenbenix.chevron.model.payment.TenderTypeAvailability;
import com.fenbenix.chevron.model.store.Store;
import com.fenbenix.utils.extensions.TextKt;
import com.fenbenix.utils.extensions.TextKt$getFilter$1;

import dialog.ComposableSingletons$NoConnectionDialogKt;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import org.koin.core.instance.ResolutionContext;
import org.koin.core.instance.ScopedInstanceFactory;

/**
 * Each selector value is one deferred supplier. Most branches allocate a fresh serializer or filter on every
 * call, so callers needing one shared instance must cache the result.
 */
public final class DeferredValueProvider implements Function0 {
    /**
     * Read only by invoke. Two instances with equal selectors produce the same kind of value.
     */
    public final int selector;

    /**
     * Accepts any int with no range check, so an unknown selector is only noticed in what invoke
     * returns.
     */
    public DeferredValueProvider(int selector) {
        this.selector = selector;
    }

    // Scoped Koin variant; invoking it always throws.
    public DeferredValueProvider(ScopedInstanceFactory factory, ResolutionContext context) {
        // The factory and context are not stored. Fixing selector at 10 is what routes invoke to the
        // throwing branch.
        this.selector = 10;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 28 each have a branch. Any other value, negatives included, reaches the
        // default.
        switch (this.selector) {
            case 0:
                // Delegates to the model's own serializer factory and adds nothing here.
                return AltriaOfferInteraction.createSerializer();
            case 1:
                return TenderTypeAvailability.createSerializer();
            case 2:
                ChatAttachment.Companion chatAttachmentCompanion = ChatAttachment.Companion;
                // Sealed serializer for ChatAttachment with HeroCard as its single subtype. The
                // annotation makes "contentType", not the default "type", the JSON property that
                // carries the subtype's serial name. The KClass and KSerializer arrays are matched
                // by index, so they must keep the same length and order when a subtype is added.
                return new SealedClassSerializer("com.fenbenix.chevron.chat.model.ChatAttachment", Reflection.getOrCreateKotlinClass(ChatAttachment.class), new KClass[]{Reflection.getOrCreateKotlinClass(ChatAttachment.HeroCard.class)}, new KSerializer[]{ChatAttachment.HeroCard.$serializer.INSTANCE}, new Annotation[]{new ChatAttachment$HeroCard$Content$Button$MessageButton$$serializer$annotationImpl$kotlinx_serialization_json_JsonClassDiscriminator$0("contentType")});
            case 3:
                ChatAttachment.HeroCard.Content.Companion companion = ChatAttachment.HeroCard.Content.Companion;
                // List serializer whose elements are decoded through the Button companion
                // serializer, so each list item must carry the discriminator the Button hierarchy
                // expects.
                return new ArrayListSerializer(ChatAttachment.HeroCard.Content.Button.Companion.serializer());
            case 4:
                ChatAttachment.HeroCard.Content.Button.Companion companion2 = ChatAttachment.HeroCard.Content.Button.Companion;
                // Sealed Button hierarchy with MessageButton as its one subtype, discriminated by
                // the JSON property "type".
                return new SealedClassSerializer("com.fenbenix.chevron.chat.model.ChatAttachment.HeroCard.Content.Button", Reflection.getOrCreateKotlinClass(ChatAttachment.HeroCard.Content.Button.class), new KClass[]{Reflection.getOrCreateKotlinClass(ChatAttachment.HeroCard.Content.Button.MessageButton.class)}, new KSerializer[]{ChatAttachment.HeroCard.Content.Button.MessageButton.$serializer.INSTANCE}, new Annotation[]{new ChatAttachment$HeroCard$Content$Button$MessageButton$$serializer$annotationImpl$kotlinx_serialization_json_JsonClassDiscriminator$0("type")});
            case 5:
                ChatEvent.Companion companion3 = ChatEvent.Companion;
                KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(ChatEvent.class);
                ChatEvent.Typing typing = ChatEvent.Typing.INSTANCE;
                // Two subtypes, matched by index: Message uses its generated serializer, and
                // Typing is the singleton object under the serial name "typing". For example, an
                // event whose discriminator value is "typing" decodes to Typing.INSTANCE with no
                // further fields. The no-argument annotation leaves the discriminator key at the
                // annotation's own default.
                return new SealedClassSerializer("com.fenbenix.chevron.chat.model.ChatEvent", orCreateKotlinClass, new KClass[]{Reflection.getOrCreateKotlinClass(ChatEvent.Message.class), Reflection.getOrCreateKotlinClass(ChatEvent.Typing.class)}, new KSerializer[]{ChatEvent.Message.$serializer.INSTANCE, new ObjectSerializer("typing", typing, new Annotation[]{new ChatEvent$Typing$annotationImpl$kotlinx_serialization_json_JsonClassDiscriminator$0()})}, new Annotation[]{new ChatEvent$Typing$annotationImpl$kotlinx_serialization_json_JsonClassDiscriminator$0()});
            case 6:
                ChatEvent.Message.Companion companion4 = ChatEvent.Message.Companion;
                // Elements are ChatAttachment values, so each item is resolved through the sealed
                // attachment serializer that selector 2 also builds.
                return new ArrayListSerializer(ChatAttachment.Companion.serializer());
            case 7:
                ChatEvent.Typing typing2 = ChatEvent.Typing.INSTANCE;
                // The serial name "typing" must stay equal to the one used for Typing in selector 5,
                // or the two serializers disagree.
                return new ObjectSerializer("typing", typing2, new Annotation[]{new ChatEvent$Typing$annotationImpl$kotlinx_serialization_json_JsonClassDiscriminator$0()});
            case 8:
                ChatSuggestedActions.Companion companion5 = ChatSuggestedActions.Companion;
                // List of suggested actions, each decoded through the Action companion serializer.
                return new ArrayListSerializer(ChatSuggestedActions.Action.Companion.serializer());
            case 9:
                ChatSuggestedActions.Action.Companion companion6 = ChatSuggestedActions.Action.Companion;
                // Sealed Action hierarchy whose single subtype is SuggestedInput.
                return new SealedClassSerializer("com.fenbenix.chevron.chat.model.ChatSuggestedActions.Action", Reflection.getOrCreateKotlinClass(ChatSuggestedActions.Action.class), new KClass[]{Reflection.getOrCreateKotlinClass(ChatSuggestedActions.Action.SuggestedInput.class)}, new KSerializer[]{ChatSuggestedActions.Action.SuggestedInput.$serializer.INSTANCE}, new Annotation[]{new ChatSuggestedActions$Action$SuggestedInput$$serializer$annotationImpl$kotlinx_serialization_json_JsonClassDiscriminator$0()});
            case 10:
                throw null;
            case 11:
                return PreviewAnimationClock.eHzqX7rDT0kj1tYfz();
            case 12:
                return PreviewAnimationClock.yKTFX3r5ILcZbsNCn4MUds();
            case 13:
                // Selectors 13 and 14 both delegate to Store and add nothing here.
                return Store.createSerializer();
            case 14:
                return Store.createNestedSerializer();
            case 15:
                Lazy lazy = TextKt.baseFilter;
                // The negated class matches any character outside ASCII. For example, in "café"
                // only "é" matches.
                return new TextKt$getFilter$1("[^\\p{ASCII}]");
            case 16:
                Lazy lazy2 = TextKt.baseFilter;
                // Matches any character that is not a letter, hyphen, apostrophe or whitespace, so
                // in "O'Neil 3" only "3" matches.
                return new TextKt$getFilter$1("[^A-Za-z-'\\s]");
            case 17:
                Lazy lazy3 = TextKt.baseFilter;
                // The allowed set adds period, backtick and several apostrophe and accent marks to
                // letters and whitespace. Characters outside that set match the pattern.
                return new TextKt$getFilter$1("[^A-Za-z\\s-\\.'`‘’´]");
            case 18:
                InputFilter[] inputFilterArr = new InputFilter[2];
                // Lazy.getValue builds the shared filter on first access and returns that same
                // instance afterwards, unlike the fresh filters built by the other branches.
                inputFilterArr[0] = (InputFilter) TextKt.inputFilter.getValue();
                // Android applies an InputFilter array in order, so the shared filter runs first
                // and the 100-character cap runs last. For example, pasting 150 characters leaves
                // at most 100.
                inputFilterArr[1] = new InputFilter.LengthFilter(100);
                return inputFilterArr;
            case 19:
                Lazy lazy5 = TextKt.baseFilter;
                // Matches anything that is not a letter, digit or whitespace. In "A1 #", only "#"
                // matches.
                return new TextKt$getFilter$1("[^A-Za-z\\d\\s]");
            case 20:
                ComposableLambda dialogContentLambda = ComposableSingletons$NoConnectionDialogKt.dialogContentLambda;
                // Callers get Unit and no useful value from this selector. The static field read
                // before it forces its class to initialize.
                return Unit.INSTANCE;
            case 21:
                // Selectors 21 to 28 and the default return whatever the library helper returns,
                // with no processing here.
                return ImmLeaksCleaner.i02IFpfWzi4g4f8nQ();
            case 22:
                return ActivityResultRegistry.generateRandomNumber$lambda$0();
            case 23:
                return TransitionKt.access$getSeekableTransitionStateTotalDurationChanged$p();
            case 24:
                return ReceiveContentConfigurationKt.i02IFpfWzi4g4f8nQ();
            case 25:
                return ContextMenuAreaKt.ContextMenuArea$lambda$0$0();
            case 26:
                return TextContextMenuProviderKt.i02IFpfWzi4g4f8nQ();
            case 27:
                return TextContextMenuProviderKt.V9NTIGhHpHfIy();
            case 28:
                return PlatformSelectionBehaviors_androidKt.i02IFpfWzi4g4f8nQ();
            default:
                return SelectionContainerKt.SelectionContainer$lambda$2$0();
        }
    }
}
