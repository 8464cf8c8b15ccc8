package com.as.client.asui.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.swing.SwingUtilities;

/**
 * Tab order over a fixed set of components. Given as a list, the components are visited in list
 * order; given as a map of named components, they are visited in reading order of their places
 * on the form (top to bottom, then left to right). Components that are hidden or disabled are
 * skipped.
 */
public class FocusOrderPolicy extends FocusTraversalPolicy {

    /**
     * Null when built from a list; this decides whether order() sorts by place.
     */
    private final Map<?, ?> named;
    private final List<Component> components = new ArrayList<>();

    public FocusOrderPolicy(Vector<? extends Component> order) {
        this.named = null;
        // Null entries are dropped. The list is read only here, so later changes to it are not
        // seen.
        for (Component component : order) {
            if (component != null) {
                components.add(component);
            }
        }
    }

    public FocusOrderPolicy(Map<?, ?> namedComponents) {
        // The map itself is kept, and buildOrder reads its values again. Its iteration order does
        // not matter, since components are sorted by place.
        this.named = namedComponents;
        buildOrder();
    }

    /** Takes the components from the map again, e.g. after the form replaced one of them. */
    public final void buildOrder() {
        if (named == null) {
            return;
        }
        components.clear();
        for (Object value : named.values()) {
            if (value instanceof Component) {
                components.add((Component) value);
            }
        }
    }

    /** Same as {@link #buildOrder()}. */
    public final void initialize() {
        buildOrder();
    }

    /** The components in visiting order, for the given focus cycle root. */
    private List<Component> order(Container root) {
        if (named == null) {
            return components;
        }
        List<Component> sorted = new ArrayList<>(components);
        // Sorted on every call, so a moved component takes its new place: one at (x 200, y 10)
        // comes before one at (x 5, y 40). Components at the same place keep map order, since
        // List.sort is stable.
        sorted.sort(Comparator.comparingInt((Component c) -> place(root, c).y).thenComparingInt(c -> place(root, c).x));
        return sorted;
    }

    private static Point place(Container root, Component component) {
        // A component without a parent uses its own location, not converted to the root.
        return component.getParent() == null ? component.getLocation()
                : SwingUtilities.convertPoint(component.getParent(), component.getLocation(), root);
    }

    private static boolean accepts(Component component) {
        // Only the component's own visibility is checked, not its parents'.
        return component.isVisible() && component.isEnabled() && component.isFocusable();
    }

    /** The next accepted component after (step 1) or before (step -1) the given one. */
    private Component step(Container root, Component from, int step) {
        List<Component> order = order(root);
        int size = order.size();
        int index = order.indexOf(from);
        if (index < 0) {
            // A null or unknown component starts the walk just outside the list, so forward finds
            // the first accepted component and backward the last.
            index = step > 0 ? -1 : size;
        }
        // Wraps with floorMod, so size 5, index 0 and step -1 visits 4. At most size candidates
        // are tried, the start itself last, so it is returned when it is the only one accepted.
        // With none accepted, or an empty list, the result is null.
        for (int i = 1; i <= size; i++) {
            Component candidate = order.get(Math.floorMod(index + i * step, size));
            if (accepts(candidate)) {
                return candidate;
            }
        }
        return null;
    }

    @Override
    public Component getComponentAfter(Container root, Component component) {
        return step(root, component, 1);
    }

    @Override
    public Component getComponentBefore(Container root, Component component) {
        return step(root, component, -1);
    }

    @Override
    public Component getFirstComponent(Container root) {
        return step(root, null, 1);
    }

    @Override
    public Component getLastComponent(Container root) {
        return step(root, null, -1);
    }

    @Override
    public Component getDefaultComponent(Container root) {
        return getFirstComponent(root);
    }
}
