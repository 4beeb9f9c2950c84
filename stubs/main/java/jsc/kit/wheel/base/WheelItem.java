// Stands in for jsc.kit.wheel (wheel-view), not served: only the members the project calls.
package jsc.kit.wheel.base;

/**
 * One row of a wheel: the text it shows.
 */
public class WheelItem {
    private final String showText;

    public WheelItem(String showText) {
        this.showText = showText;
    }

    public String getShowText() {
        return showText;
    }
}
