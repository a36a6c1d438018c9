/*
 * A map from any key to any value.
 */
package game;

import java.util.Hashtable;

public final class ObjectMap extends Hashtable<Object, Object> {
}
