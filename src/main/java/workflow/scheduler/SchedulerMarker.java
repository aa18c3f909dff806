/*
 * Empty interface with no members; implementing it adds a type, no behavior.
 */
package workflow.scheduler;

public interface SchedulerMarker {

}
