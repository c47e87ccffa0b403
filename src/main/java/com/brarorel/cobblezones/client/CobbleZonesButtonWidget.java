/*
 * Button widget that paints itself from filled rectangles: a border, an inset body, a lighter top
 * band, one-pixel vertical stripes, a bottom shadow line, an optional pixel-art icon and a centred
 * label trimmed to fit. Colours come from a fixed palette per Style, except TEAL, which is rebuilt
 * from the client theme on every render. A left click plays the press sound and runs the primary
 * action; a right click does the same for the secondary action only when one is set. The with*
 * methods change this widget and return it for chaining, and withClip confines drawing to a scaled
 * scissor box.
 */
package com.brarorel.cobblezones.client;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6382;

public class CobbleZonesButtonWidget extends class_4264 {
    @FunctionalInterface
    public interface PressAction {
        void onPress(CobbleZonesButtonWidget button);
    }

    /**
     * Each constant holds ARGB colours in the order base, top, border, text, stripe; for TEAL,
     * resolvedColors builds the colours from the theme instead of these fields.
     */
    public enum Style {
        TEAL(0xFF183543, 0xFF1F4B5B, 0xFF8EC9F7, 0xFFF2F7FA, 0xFF0C151B),
        SUCCESS(0xFF234A19, 0xFF2F6320, 0xFFA7F28D, 0xFFFFFFFF, 0xFF11210B),
        NEUTRAL(0xFF2A3239, 0xFF39434B, 0xFF95A5B2, 0xFFF2F7FA, 0xFF12171B),
        DANGER(0xFF4A1C21, 0xFF6A272F, 0xFFF29AA4, 0xFFFFFFFF, 0xFF1E0B0E);

        private final int base;
        private final int top;
        private final int border;
        private final int text;
        private final int stripe;

        Style(int base, int top, int border, int text, int stripe) {
            this.base = base;
            this.top = top;
            this.border = border;
            this.text = text;
            this.stripe = stripe;
        }
    }

    public enum ButtonIcon {
        GEAR,
        INFO,
        UNDO,
        REDO
    }

    private final PressAction pressAction;
    private PressAction secondaryPressAction;
    private final Style style;
    private ButtonIcon icon;
    private boolean labelVisible = true;
    private boolean clipEnabled;
    private int clipX;
    private int clipY;
    private int clipWidth;
    private int clipHeight;
    private double clipScale = 1.0D;

    public CobbleZonesButtonWidget(int x, int y, int width, int height, class_2561 message, Style style, PressAction pressAction) {
        super(x, y, width, height, message);
        this.style = style;
        this.pressAction = pressAction;
    }

    @Override
    public void method_25306() {
        this.pressAction.onPress(this);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Clicks on an inactive or hidden widget, or outside its bounds, are declined so other
        // elements can handle them.
        if (!this.field_22763 || !this.field_22764 || !this.method_25361(mouseX, mouseY)) {
            return false;
        }
        if (button == 0) {
            this.method_25354(class_310.method_1551().method_1483());
            this.method_25306();
            return true;
        }
        // Without a secondary action a right click returns false and is left to other widgets.
        if (button == 1 && this.secondaryPressAction != null) {
            this.method_25354(class_310.method_1551().method_1483());
            this.secondaryPressAction.onPress(this);
            return true;
        }
        return false;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Clip bounds are multiplied by clipScale, rounding the start down and the end up so
        // partly covered pixels stay visible; e.g. clipX 10, clipWidth 5 and scale 1.5 give 15 to
        // ceil(22.5) = 23.
        if (this.clipEnabled) {
            context.method_44379(
                (int)Math.floor(this.clipX * this.clipScale),
                (int)Math.floor(this.clipY * this.clipScale),
                (int)Math.ceil((this.clipX + this.clipWidth) * this.clipScale),
                (int)Math.ceil((this.clipY + this.clipHeight) * this.clipScale)
            );
        }
        // The finally block pops the scissor even if drawing throws, keeping pushes and pops
        // paired.
        try {
            int left = this.method_46426();
            int top = this.method_46427();
            int right = left + this.field_22758;
            int bottom = top + this.field_22759;
            ButtonColors colors = this.resolvedColors();
            // An inactive button darkens its colours by 42 per channel and uses a fixed grey text
            // colour.
            int base = this.field_22763 ? colors.base() : this.dim(colors.base());
            int topColor = this.field_22763 ? colors.top() : this.dim(colors.top());
            int border = this.field_22763 ? colors.border() : this.dim(colors.border());
            int text = this.field_22763 ? colors.text() : 0xFF90979D;
            // Hovering brightens only the base and top band, by 14 per channel.
            if (this.method_49606()) {
                base = this.brighten(base);
                topColor = this.brighten(topColor);
            }

            // Draw order matters, because each layer paints over the last: the border fills the
            // whole box, the base is inset by one pixel, and the top band spans max(3, height/3)
            // rows, e.g. 6 rows for a height of 20.
            context.method_25294(left, top, right, bottom, border);
            context.method_25294(left + 1, top + 1, right - 1, bottom - 1, base);
            context.method_25294(left + 1, top + 1, right - 1, top + Math.max(3, this.field_22759 / 3), topColor);
            // Stripes are one pixel wide and four apart starting at left+3 while x < right-2; a
            // width of 20 gives offsets 3, 7, 11 and 15.
            for (int stripeX = left + 3; stripeX < right - 2; stripeX += 4) {
                context.method_25294(stripeX, top + 2, stripeX + 1, bottom - 2, this.field_22763 ? colors.stripe() : this.dim(colors.stripe()));
            }
            context.method_25294(left + 1, bottom - 2, right - 1, bottom - 1, 0xAA000000);

            int iconW = this.icon == null ? 0 : 10;

            if (this.icon != null) {
                // With a visible label the icon is pushed left, e.g. width 100 gives max(4,
                // (100-10-6)/2-18) = 24; without one it is centred at (100-10)/2 = 45.
                int iconX = this.labelVisible && !this.method_25369().getString().isBlank()
                    ? left + Math.max(4, (this.field_22758 - iconW - 6) / 2 - 18)
                    : left + (this.field_22758 - iconW) / 2;
                int iconY = top + (this.field_22759 - 10) / 2;
                this.drawIcon(context, this.icon, iconX, iconY, 10, text);
            }

            if (this.labelVisible && !this.method_25369().getString().isBlank()) {
                class_327 textRenderer = class_310.method_1551().field_1772;
                // The padding reserves room for the icon before the label is trimmed to the
                // remaining width; with an icon the text centre is min(width-18, width/2+4), e.g.
                // 54 for width 100, so the label sits right of the icon.
                int labelPadding = this.icon == null ? 10 : 26;
                String clipped = textRenderer.method_27523(this.method_25369().getString(), Math.max(0, this.field_22758 - labelPadding));
                int textY = top + (this.field_22759 - textRenderer.field_2000) / 2;
                int textCenterX = this.icon == null
                    ? left + this.field_22758 / 2
                    : left + Math.min(this.field_22758 - 18, this.field_22758 / 2 + 4);
                context.method_25300(textRenderer, clipped, textCenterX, textY, text);
            }
        } finally {
            if (this.clipEnabled) {
                context.method_44380();
            }
        }
    }

    @Override
    protected void method_47399(class_6382 builder) {
        this.method_37021(builder);
    }

    private int brighten(int color) {
        return this.adjust(color, 14);
    }

    private int dim(int color) {
        return this.adjust(color, -42);
    }

    /**
     * Shifts each RGB channel by amount, clamped to 0..255 with alpha kept; e.g. dimming
     * 0xFF183543 by 42 gives 0xFF000B19, as red 24 clamps to 0, green 53 drops to 11 and blue 67
     * to 25.
     */
    private int adjust(int color, int amount) {
        int a = color >>> 24 & 0xff;
        int r = clamp((color >>> 16 & 0xff) + amount);
        int g = clamp((color >>> 8 & 0xff) + amount);
        int b = clamp((color & 0xff) + amount);
        return a << 24 | r << 16 | g << 8 | b;
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    private record ButtonColors(int base, int top, int border, int text, int stripe) {
    }

    /**
     * The theme is read on every call, so theme changes show on the next frame. Accent and border
     * are forced opaque and mixed 18% toward the border, and top, base and stripe are successively
     * darker shades of that result, with fixed near-white text.
     */
    private ButtonColors resolvedColors() {
        if (this.style == Style.TEAL) {
            CobbleZonesUiTheme theme = CobbleZonesClientSettingsManager.settings().themeValue();
            int accent = 0xFF000000 | theme.accentColor();
            int themeBorder = 0xFF000000 | theme.borderColor();
            int border = this.mix(accent, themeBorder, 0.18D);
            int top = this.adjust(border, -56);
            int base = this.adjust(border, -82);
            int stripe = this.adjust(base, -24);
            return new ButtonColors(base, top, border, 0xFFF2F7FA, stripe);
        }

        return new ButtonColors(this.style.base, this.style.top, this.style.border, this.style.text, this.style.stripe);
    }

    /**
     * Coordinates are given unscaled; the scale is applied only at render time.
     */
    public CobbleZonesButtonWidget withClip(int x, int y, int width, int height, double scale) {
        this.clipEnabled = true;
        this.clipX = x;
        this.clipY = y;
        this.clipWidth = width;
        this.clipHeight = height;
        this.clipScale = scale;
        return this;
    }

    public CobbleZonesButtonWidget withIcon(ButtonIcon icon) {
        this.icon = icon;
        return this;
    }

    public CobbleZonesButtonWidget withSecondaryPressAction(PressAction secondaryPressAction) {
        this.secondaryPressAction = secondaryPressAction;
        return this;
    }

    public CobbleZonesButtonWidget withLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
        return this;
    }

    private void drawIcon(class_332 context, ButtonIcon icon, int x, int y, int size, int color) {
        switch (icon) {
            case GEAR -> this.drawGearIcon(context, x, y, size, color);
            case INFO -> this.drawInfoIcon(context, x, y, size, color);
            case UNDO -> this.drawUndoIcon(context, x, y, size, color);
            case REDO -> this.drawRedoIcon(context, x, y, size, color);
        }
    }

    private void drawGearIcon(class_332 context, int x, int y, int size, int color) {
        // The gear lies on an 8x8 grid whose cells are size/8 pixels, at least 1; a size of 10
        // gives 1-pixel cells centred with a 1-pixel offset.
        int scale = Math.max(1, size / 8);
        int[][] pattern = {
            {3, 0}, {4, 0},
            {1, 1}, {2, 1}, {5, 1}, {6, 1},
            {0, 3}, {1, 3}, {3, 3}, {4, 3}, {6, 3}, {7, 3},
            {0, 4}, {1, 4}, {3, 4}, {4, 4}, {6, 4}, {7, 4},
            {1, 6}, {2, 6}, {5, 6}, {6, 6},
            {3, 7}, {4, 7}
        };
        int drawX = x + Math.max(0, (size - 8 * scale) / 2);
        int drawY = y + Math.max(0, (size - 8 * scale) / 2);
        for (int[] cell : pattern) {
            context.method_25294(
                drawX + cell[0] * scale,
                drawY + cell[1] * scale,
                drawX + (cell[0] + 1) * scale,
                drawY + (cell[1] + 1) * scale,
                color
            );
        }
        // These four cells fill the diagonal corners between the teeth, which the pattern table
        // leaves out.
        context.method_25294(drawX + 2 * scale, drawY + 2 * scale, drawX + 3 * scale, drawY + 3 * scale, color);
        context.method_25294(drawX + 5 * scale, drawY + 2 * scale, drawX + 6 * scale, drawY + 3 * scale, color);
        context.method_25294(drawX + 2 * scale, drawY + 5 * scale, drawX + 3 * scale, drawY + 6 * scale, color);
        context.method_25294(drawX + 5 * scale, drawY + 5 * scale, drawX + 6 * scale, drawY + 6 * scale, color);
    }

    private void drawInfoIcon(class_332 context, int x, int y, int size, int color) {
        // Info, undo and redo use a 10x10 grid with cells of size/10 pixels, so the usual size of
        // 10 gives 1-pixel cells and no offset.
        int px = Math.max(1, size / 10);
        int ox = x + Math.max(0, (size - 10 * px) / 2);
        int oy = y + Math.max(0, (size - 10 * px) / 2);
        this.fillScaled(context, ox + 3 * px, oy + px, 4 * px, px, color);
        this.fillScaled(context, ox + 2 * px, oy + 2 * px, px, px, color);
        this.fillScaled(context, ox + 7 * px, oy + 2 * px, px, px, color);
        this.fillScaled(context, ox + px, oy + 3 * px, px, 4 * px, color);
        this.fillScaled(context, ox + 8 * px, oy + 3 * px, px, 4 * px, color);
        this.fillScaled(context, ox + 2 * px, oy + 7 * px, px, px, color);
        this.fillScaled(context, ox + 7 * px, oy + 7 * px, px, px, color);
        this.fillScaled(context, ox + 3 * px, oy + 8 * px, 4 * px, px, color);
        this.fillScaled(context, ox + 4 * px, oy + 4 * px, 2 * px, 3 * px, color);
        this.fillScaled(context, ox + 4 * px, oy + px, 2 * px, px, color);
    }

    private void drawUndoIcon(class_332 context, int x, int y, int size, int color) {
        int px = Math.max(1, size / 10);
        int ox = x + Math.max(0, (size - 10 * px) / 2);
        int oy = y + Math.max(0, (size - 10 * px) / 2);
        this.fillScaled(context, ox + 2 * px, oy + 4 * px, 5 * px, px, color);
        this.fillScaled(context, ox + 2 * px, oy + 5 * px, px, 2 * px, color);
        this.fillScaled(context, ox + 6 * px, oy + 2 * px, px, 2 * px, color);
        this.fillScaled(context, ox + 7 * px, oy + 3 * px, px, 3 * px, color);
        this.fillScaled(context, ox, oy + 4 * px, px, px, color);
        this.fillScaled(context, ox + px, oy + 3 * px, px, px, color);
        this.fillScaled(context, ox + px, oy + 5 * px, px, px, color);
    }

    private void drawRedoIcon(class_332 context, int x, int y, int size, int color) {
        int px = Math.max(1, size / 10);
        int ox = x + Math.max(0, (size - 10 * px) / 2);
        int oy = y + Math.max(0, (size - 10 * px) / 2);
        this.fillScaled(context, ox + 3 * px, oy + 4 * px, 5 * px, px, color);
        this.fillScaled(context, ox + 7 * px, oy + 5 * px, px, 2 * px, color);
        this.fillScaled(context, ox + 2 * px, oy + 2 * px, px, 2 * px, color);
        this.fillScaled(context, ox + px, oy + 3 * px, px, 3 * px, color);
        this.fillScaled(context, ox + 8 * px, oy + 4 * px, px, px, color);
        this.fillScaled(context, ox + 7 * px, oy + 3 * px, px, px, color);
        this.fillScaled(context, ox + 7 * px, oy + 5 * px, px, px, color);
    }

    /**
     * Turns a width and height into the corner coordinates the fill call takes.
     */
    private void fillScaled(class_332 context, int x, int y, int width, int height, int color) {
        context.method_25294(x, y, x + width, y + height, color);
    }

    /**
     * Blends every channel, alpha included, linearly with amount clamped to 0..1; e.g. a channel
     * of 200 mixed 0.18 toward 100 becomes 200*0.82 + 100*0.18 = 182.
     */
    private int mix(int from, int to, double amount) {
        double clamped = Math.max(0.0D, Math.min(1.0D, amount));
        double inv = 1.0D - clamped;
        int a = (int)Math.round((from >>> 24 & 0xff) * inv + (to >>> 24 & 0xff) * clamped);
        int r = (int)Math.round((from >>> 16 & 0xff) * inv + (to >>> 16 & 0xff) * clamped);
        int g = (int)Math.round((from >>> 8 & 0xff) * inv + (to >>> 8 & 0xff) * clamped);
        int b = (int)Math.round((from & 0xff) * inv + (to & 0xff) * clamped);
        return a << 24 | r << 16 | g << 8 | b;
    }
}
