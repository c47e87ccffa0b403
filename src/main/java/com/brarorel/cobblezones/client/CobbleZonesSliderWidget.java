/*
 * Slider widget on class_357 that shows "prefix: formatted value" and reports changes of its
 * field_22753 value through a callback. In deferred mode, a change only marks the slider dirty,
 * and the value is committed after method_25406 with button 0 or after a method_25404 call that
 * reports it handled. An optional clip rectangle, multiplied by a scale factor, limits where it
 * draws.
 */
package com.brarorel.cobblezones.client;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;

public final class CobbleZonesSliderWidget extends class_357 {
    private final String prefix;
    private final Function<Double, String> valueFormatter;
    private final Consumer<Double> valueChanged;
    private boolean deferredApply;
    private boolean deferredDirty;
    private boolean clipEnabled;
    private int clipX;
    private int clipY;
    private int clipWidth;
    private int clipHeight;
    private double clipScale = 1.0D;
    private double lastAppliedValue;

    public CobbleZonesSliderWidget(int x, int y, int width, int height, String prefix, double currentValue, Function<Double, String> valueFormatter, Consumer<Double> valueChanged) {
        // The starting value is clamped into 0..1 (for example, 1.3 becomes 1.0), and
        // lastAppliedValue starts equal to it, so no callback fires until the value moves.
        super(x, y, width, height, class_2561.method_43473(), Math.max(0.0D, Math.min(1.0D, currentValue)));
        this.prefix = prefix;
        this.valueFormatter = valueFormatter;
        this.valueChanged = valueChanged;
        this.lastAppliedValue = this.field_22753;
        method_25346();
    }

    @Override
    protected void method_25346() {
        method_25355(class_2561.method_43470(prefix + ": " + valueFormatter.apply(this.field_22753)));
    }

    @Override
    protected void method_25344() {
        // Changes smaller than 0.0001 from the last committed value are ignored, which stops
        // repeated callbacks for the same position.
        if (Math.abs(this.field_22753 - lastAppliedValue) < 0.0001D) {
            return;
        }
        if (deferredApply) {
            deferredDirty = true;
            return;
        }
        commitValue();
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        boolean handled = super.method_25406(mouseX, mouseY, button);
        if (button == 0 && deferredApply) {
            commitDeferredValue();
        }
        return handled;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        boolean handled = super.method_25404(keyCode, scanCode, modifiers);
        if (handled && deferredApply) {
            commitDeferredValue();
        }
        return handled;
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (clipEnabled) {
            // Scaled bounds are floored at the start and ceiled at the end, so rounding only
            // widens the area: x 10, width 25 and scale 1.5 give 15 to 53.
            context.method_44379(
                    (int) Math.floor(clipX * clipScale),
                    (int) Math.floor(clipY * clipScale),
                    (int) Math.ceil((clipX + clipWidth) * clipScale),
                    (int) Math.ceil((clipY + clipHeight) * clipScale)
            );
        }
        try {
            super.method_48579(context, mouseX, mouseY, delta);
        } finally {
            if (clipEnabled) {
                context.method_44380();
            }
        }
    }

    public CobbleZonesSliderWidget withDeferredApply(boolean deferredApply) {
        this.deferredApply = deferredApply;
        return this;
    }

    public CobbleZonesSliderWidget withClip(int x, int y, int width, int height, double scale) {
        this.clipEnabled = true;
        this.clipX = x;
        this.clipY = y;
        this.clipWidth = width;
        this.clipHeight = height;
        this.clipScale = scale;
        return this;
    }

    private void commitDeferredValue() {
        // Clears the dirty flag whether or not anything is committed.
        if (!deferredDirty || Math.abs(this.field_22753 - lastAppliedValue) < 0.0001D) {
            deferredDirty = false;
            return;
        }
        commitValue();
        deferredDirty = false;
    }

    private void commitValue() {
        // lastAppliedValue is set before the callback, so a callback that reads or moves the
        // slider sees the new baseline.
        lastAppliedValue = this.field_22753;
        valueChanged.accept(this.field_22753);
    }
}
