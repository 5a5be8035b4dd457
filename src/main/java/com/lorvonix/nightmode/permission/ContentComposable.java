/*
 * Fills the extra slot of AccessibilityScreen with a button labelled with the service name and
 * icon and padded by 40 dp, whose click runs the callback given at construction. ScreenContent
 * passes onConfirmClick, so this button also opens accessibility settings. It skips work when
 * Compose reports unchanged input, and it remembers a ButtonClickHandler so the click lambda stays
 * the same instance until the callback instance changes.
 */
package com.lorvonix.nightmode.permission;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.PaddingKt;

import ge.Unit;

import g2.Dp;

import h0.Composer;
import h0.ComposerKt;

import r1.StringResources_androidKt;

import t0.Modifier;

import te.Function0;
import te.Function2;

import ue.Lambda;

import v4.Drawables;
import v4.Strings;

import y6.ButtonsKt;

final class ContentComposable extends Lambda implements Function2 {
    final Function0 callback;


    ContentComposable(Function0 callback) {
        super(2);
        this.callback = callback;
    }

    public final void composeContent(Composer $composer, int $changed) {
        // The bits masked by 11 equal 2 only when nothing changed; in that case, if the composer
        // can skip, the earlier output is kept.
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(20134193, $changed, -1, "com.lorvonix.nightmode.permission.AccessibilityServiceRequestActivity.ScreenContent.<anonymous> (AccessibilityServiceRequestActivity.kt:75)");
            }

            String label = StringResources_androidKt.stringResource(Strings.SERVICE_NAME, $composer, 0);
            int icon = Drawables.ICON;
            Modifier modifier = PaddingKt.padding(Modifier.Companion, Dp.constructorImpl(40), 0.0F, 2, null);
            // The replaceable group keeps the remembered slot at a stable position across
            // recompositions.
            $composer.startReplaceableGroup(1484435988);
            boolean changed = $composer.changedInstance(callback);
            Function0 onClick = callback;
            Object remembered = $composer.rememberedValue();
            // A new handler is made only on first composition or when a different callback
            // instance arrives.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new ButtonClickHandler(onClick);
                $composer.updateRememberedValue(remembered);
            }

            Function0 clickHandler = (Function0) remembered;
            $composer.endReplaceableGroup();
            // Clicks are handled through the clickable modifier wrapping the padding, not through
            // a separate Button argument.
            ButtonsKt.Button(label, icon, ClickableKt.clickable(modifier, false, null, null, clickHandler, 7, null), $composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

    }


    public Object invoke(Object o, Object o1) {
        this.composeContent((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

}
