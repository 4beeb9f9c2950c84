/*
 * Marker type that adds no members to Parcelable.
 */
package quanotor;

import android.os.Parcelable;

public interface ParcelableData extends Parcelable {
}
