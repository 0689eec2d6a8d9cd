/*
 * Renders one balance update as a clickable entry in Compose. A padded column holds a title row
 * with the heading and amount, then a detail row with the date and type label, and a divider
 * follows the column. The shown amount is the gross minus all fees, except for a few types that
 * show the gross unchanged. The click lambda is remembered across recompositions and only rebuilt
 * when onClick changes. At the end a restart lambda is registered, so Compose can re-run the
 * function with the same arguments.
 */
package app.balance;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.PaddingKt;

import app.profile.confirm.BalanceUpdateType;
import app.profile.confirm.UiExtensionsKt;
import common.User;

import app.ui.components.BasicComponentViews;

import functions.Function0;
import functions.Function2;
import functions.Function3;

import java.util.Locale;

import kotlinjvm.Intrinsics;
import kotlinjvm.Lambda;

import lang.Unit;

import node.ComposeUiNode;

import rowcolumn.Arrangement;
import rowcolumn.ColumnKt;
import rowcolumn.ColumnScopeInstance;
import rowcolumn.RowKt;
import rowcolumn.RowScope;
import rowcolumn.RowScopeInstance;

import runtime.Applier;
import runtime.ComposablesKt;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.CompositionLocalMap;
import runtime.RecomposeScopeImplKt;
import runtime.ScopeUpdateScope;
import runtime.SkippableUpdater;
import runtime.Updater;

import ui.theme.ThemeColors;

import ui.Alignment;
import ui.Modifier;

import uilayout.LayoutKt;
import uilayout.MeasurePolicy;

import unit.Dp;
import unit.TextUnitKt;

import balance.update.BookingItem;

public abstract class BalanceUpdateItemViewKt {

    /**
     * The bits in changed describe which arguments the caller knows to be unchanged. Bit 4 of
     * defaultMask means no modifier was given.
     */
    public static final void BalanceUpdateItemView(final BookingItem balanceUpdate, final Function0 onClick, Modifier modifier, Composer composer, final int changed, final int defaultMask) {
        Intrinsics.checkNotNullParameter(balanceUpdate, "balanceUpdate");
        // This restart group must be closed by endRestartGroup below, or the composer's group
        // stack is left unbalanced.
        Composer currentComposer = composer.startRestartGroup(12980503);
        // With mask 4 the passed modifier is ignored and the empty Modifier.Companion is used. The
        // result is captured so the restart lambda reuses it.
        final Modifier itemModifier = (defaultMask & 4) != 0 ? Modifier.Companion : modifier;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(12980503, changed, -1, "lanbetix.com.beautycall.presentation.tabs.finance.balance.BalanceUpdateItemView (BalanceUpdateItemView.kt:21)");
        }
        // Net amount example: gross 100 with commission 10, tax 5, service 2, transaction 1 and
        // admin 0 gives 100 - 18 = 82.
        double amount = balanceUpdate.getGrossAmount() - (balanceUpdate.getCommissionFee() + balanceUpdate.getTaxFee() + balanceUpdate.getServiceFee() + balanceUpdate.getTransactionFee() + balanceUpdate.getAdminFee());
        // Admin fees, booking adjustments and tips are shown without deductions
        if (balanceUpdate.getType() == BalanceUpdateType.INVOICE_ADMIN_FEE || balanceUpdate.getType() == BalanceUpdateType.BOOKING_ADJUSTMENT || balanceUpdate.getType() == BalanceUpdateType.PARTNER_TIP) {
            // For these types a gross of 100 is shown as 100 even when fees are set.
            amount = balanceUpdate.getGrossAmount();
        }
        // The click handler is cached in the composer's slot table inside its own replaceable
        // group.
        currentComposer.startReplaceableGroup(1157296644);
        boolean onClickChanged = currentComposer.changed(onClick);
        Object clickHandler = currentComposer.rememberedValue();
        // The lambda is rebuilt only when onClick differs from the last composition or the slot is
        // still Empty on first composition. Otherwise the stored instance is reused, so the
        // clickable modifier sees a stable handler.
        if (onClickChanged || clickHandler == Composer.Companion.getEmpty()) {
            final class ClickAction extends Lambda implements Function0 {
                ClickAction() {
                    super(0);
                }

                public final void invokeClick() {
                    onClick.invoke();
                }

                @Override
                public Object invoke() {
                    invokeClick();
                    return Unit.INSTANCE;
                }
            }
            clickHandler = new ClickAction();
            currentComposer.updateRememberedValue(clickHandler);
        }
        currentComposer.endReplaceableGroup();
        // Mask 7 leaves clickable's enabled flag, label and role at their defaults. The padding
        // call sets only 12 dp vertical padding, and mask 1 keeps the horizontal value at its
        // default.
        Modifier columnModifier = PaddingKt.padding$default(ClickableKt.clickable$default(itemModifier, false, null, null, (Function0) clickHandler, 7, null), 0.0f, Dp.constructorImpl(12), 1, null);
        currentComposer.startReplaceableGroup(-483455358);
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical columnArrangement = arrangement.getTop();
        Alignment.Companion alignment = Alignment.Companion;
        // The column stacks children from the top and aligns them to the start edge.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, alignment.getStart(), currentComposer, 0);
        currentComposer.startReplaceableGroup(-1323940314);
        int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0);
        CompositionLocalMap columnLocals = currentComposer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
        Function0 columnConstructor = nodeFactory.getConstructor();
        Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
        // Layout nodes can only be emitted with the expected applier; any other applier aborts
        // composition here.
        if (!(currentComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        currentComposer.startReusableNode();
        // On first composition a new layout node is created; on recomposition the existing node at
        // this slot is reused.
        if (currentComposer.getInserting()) {
            currentComposer.createNode(columnConstructor);
        } else {
            currentComposer.useNode();
        }
        Composer columnUpdater = Updater.constructorImpl(currentComposer);
        Updater.set(columnUpdater, columnPolicy, nodeFactory.getSetMeasurePolicy());
        Updater.set(columnUpdater, columnLocals, nodeFactory.getSetResolvedCompositionLocals());
        Function2 setColumnKeyHash = nodeFactory.getSetCompositeKeyHash();
        // The key hash is written only when the node is new or the hash changed, which avoids
        // reapplying an identical value.
        if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
            columnUpdater.updateRememberedValue(columnKeyHash);
            columnUpdater.apply(columnKeyHash, setColumnKeyHash);
        }
        // The column's modifier is materialized onto the node before its children are emitted.
        columnContent.invoke(SkippableUpdater.box(SkippableUpdater.constructorImpl(currentComposer)), currentComposer, 0);
        currentComposer.startReplaceableGroup(2058660585);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        currentComposer.startReplaceableGroup(693286680);
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // The title row lays children out from the start edge and aligns them to the top.
        MeasurePolicy titleRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), currentComposer, 0);
        currentComposer.startReplaceableGroup(-1323940314);
        int titleRowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0);
        CompositionLocalMap titleRowLocals = currentComposer.getCurrentCompositionLocalMap();
        Function0 titleRowConstructor = nodeFactory.getConstructor();
        Function3 titleRowContent = LayoutKt.modifierMaterializerOf(modifierCompanion);
        if (!(currentComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        currentComposer.startReusableNode();
        if (currentComposer.getInserting()) {
            currentComposer.createNode(titleRowConstructor);
        } else {
            currentComposer.useNode();
        }
        Composer titleRowUpdater = Updater.constructorImpl(currentComposer);
        Updater.set(titleRowUpdater, titleRowPolicy, nodeFactory.getSetMeasurePolicy());
        Updater.set(titleRowUpdater, titleRowLocals, nodeFactory.getSetResolvedCompositionLocals());
        Function2 setTitleRowKeyHash = nodeFactory.getSetCompositeKeyHash();
        if (titleRowUpdater.getInserting() || !Intrinsics.areEqual(titleRowUpdater.rememberedValue(), titleRowKeyHash)) {
            titleRowUpdater.updateRememberedValue(titleRowKeyHash);
            titleRowUpdater.apply(titleRowKeyHash, setTitleRowKeyHash);
        }
        titleRowContent.invoke(SkippableUpdater.box(SkippableUpdater.constructorImpl(currentComposer)), currentComposer, 0);
        currentComposer.startReplaceableGroup(2058660585);
        RowScopeInstance titleRowScope = RowScopeInstance.INSTANCE;
        // An empty booking number shows the type label in upper case. Booking number "123" instead
        // gives "BOOKING #123".
        String title = balanceUpdate.getBookingNumber().length() == 0 ? balanceUpdate.getType().getLabel().toUpperCase(Locale.ROOT) : "BOOKING #" + balanceUpdate.getBookingNumber();
        // Weight 1 makes the title take all width left after the amount, which pushes the amount
        // to the row's end.
        BasicComponentViews.HeaderText(title, ThemeColors.getTextColor(), TextUnitKt.getSp(16), RowScope.weight$default(titleRowScope, modifierCompanion, 1.0f, false, 2, null), currentComposer, 432, 0);
        // The amount text has no weight, so it is measured at its natural width.
        BasicComponentViews.HeaderText(UiExtensionsKt.formatAmount(amount), ThemeColors.getTextColor(), TextUnitKt.getSp(16), null, currentComposer, 432, 8);
        // The title row is closed in reverse order of opening: content group, node, then the two
        // groups that wrap it.
        currentComposer.endReplaceableGroup();
        currentComposer.endNode();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.startReplaceableGroup(693286680);
        // The detail row uses the same start arrangement and top alignment as the title row.
        MeasurePolicy detailRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), currentComposer, 0);
        currentComposer.startReplaceableGroup(-1323940314);
        int detailRowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0);
        CompositionLocalMap detailRowLocals = currentComposer.getCurrentCompositionLocalMap();
        Function0 detailRowConstructor = nodeFactory.getConstructor();
        Function3 detailRowContent = LayoutKt.modifierMaterializerOf(modifierCompanion);
        if (!(currentComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        currentComposer.startReusableNode();
        if (currentComposer.getInserting()) {
            currentComposer.createNode(detailRowConstructor);
        } else {
            currentComposer.useNode();
        }
        Composer detailRowUpdater = Updater.constructorImpl(currentComposer);
        Updater.set(detailRowUpdater, detailRowPolicy, nodeFactory.getSetMeasurePolicy());
        Updater.set(detailRowUpdater, detailRowLocals, nodeFactory.getSetResolvedCompositionLocals());
        Function2 setDetailRowKeyHash = nodeFactory.getSetCompositeKeyHash();
        if (detailRowUpdater.getInserting() || !Intrinsics.areEqual(detailRowUpdater.rememberedValue(), detailRowKeyHash)) {
            detailRowUpdater.updateRememberedValue(detailRowKeyHash);
            detailRowUpdater.apply(detailRowKeyHash, setDetailRowKeyHash);
        }
        detailRowContent.invoke(SkippableUpdater.box(SkippableUpdater.constructorImpl(currentComposer)), currentComposer, 0);
        currentComposer.startReplaceableGroup(2058660585);
        // The date goes through User.format with its second argument left at its default.
        BasicComponentViews.BodyText(User.format$default(User.INSTANCE, balanceUpdate.getDate(), false, 2, null), ThemeColors.getTextColor(), TextUnitKt.getSp(14), null, currentComposer, 432, 8);
        // The label gets 5 dp start padding to separate it from the date; mask 14 leaves top, end
        // and bottom at their defaults.
        BasicComponentViews.BodyText("(" + balanceUpdate.getType().getLabel() + ')', ThemeColors.getTextColor(), TextUnitKt.getSp(14), PaddingKt.padding$default(modifierCompanion, Dp.constructorImpl(5), 0.0f, 0.0f, 0.0f, 14, null), currentComposer, 3504, 0);
        currentComposer.endReplaceableGroup();
        currentComposer.endNode();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        // This closes the column's content group, its node, and the two groups opened before it,
        // matching the open calls above in reverse.
        currentComposer.endReplaceableGroup();
        currentComposer.endNode();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        // The divider sits after the column and so lies outside the clickable area. Shifting
        // changed right by 6 and masking with 0xe moves the modifier's change bits into the
        // first-parameter slot the divider expects.
        BasicComponentViews.Divider(itemModifier, currentComposer, 0xe & changed >> 6, 0);
        Unit unit = Unit.INSTANCE;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A non-null scope means this composition can be invalidated later and needs a way to
        // re-run.
        ScopeUpdateScope updateScope = currentComposer.endRestartGroup();
        if (updateScope != null) {
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void restart(Composer nextComposer, int force) {
                    // The restart lambda re-invokes the function with the captured arguments.
                    // Setting bit 1 of changed through updateChangedFlags forces the recomposed
                    // call to run rather than skip.
                    BalanceUpdateItemViewKt.BalanceUpdateItemView(balanceUpdate, onClick, itemModifier, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultMask);
                }

                @Override
                public Object invoke(Object nextComposer, Object force) {
                    restart((Composer) nextComposer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }
            updateScope.updateScope(new Restart());
        }
    }
}
