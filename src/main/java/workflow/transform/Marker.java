/*
 * Empty interface with no members; implementing it adds a type, no behavior.
 */
package workflow.transform;

public interface Marker {

}
