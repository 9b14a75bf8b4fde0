// Stand-in for Minecraft's CycleButton: shows "Caption: value"; a press moves to the next value, wrapping, and reports it.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
    private final Component caption;
    private final Builder<T> builder;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component caption, Builder<T> builder, OnValueChange<T> onValueChange) {
        super(x, y, width, height);
        this.caption = caption;
        this.builder = builder;
        this.value = builder.initialValue;
        this.onValueChange = onValueChange;
    }

    public static <T> Builder<T> builder(Function<T, Component> valueText) {
        return new Builder<>(valueText);
    }

    public static Builder<Boolean> onOffBuilder(boolean initialValue) {
        return new Builder<Boolean>(on -> Component.literal(on ? "ON" : "OFF"))
                .withValues(List.of(true, false)).withInitialValue(initialValue);
    }

    @Override
    public Component getMessage() {
        return Component.literal(caption.getString() + ": " + builder.valueText.apply(value).getString());
    }

    @Override
    public void onPress() {
        // A press here always steps forward, wrapping from the last value to the first.
        // Minecraft's CycleButton steps backward instead when Shift is held.
        value = builder.values.get((builder.values.indexOf(value) + 1) % builder.values.size());
        onValueChange.onValueChange(this, value);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueText;
        private List<T> values;
        private T initialValue;

        private Builder(Function<T, Component> valueText) {
            this.valueText = valueText;
        }

        public Builder<T> withValues(List<T> values) {
            this.values = values;
            return this;
        }

        public Builder<T> withInitialValue(T initialValue) {
            this.initialValue = initialValue;
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component caption, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, caption, this, onValueChange);
        }
    }
}
