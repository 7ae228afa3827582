/*
 * Immutable Incomplete state that carries only an active flag, fixed at construction, and belongs
 * to no parent list.
 */
package unnamed;

public final class EmptyState implements Incomplete {
   
   public final boolean active;

   public EmptyState(boolean active) {
      this.active = active;
   }

   @Override
   public boolean isActive() {
      return this.active;
   }

   @Override
   public NodeList getParent() {
      // Always null: this state is not attached to any NodeList.
      return null;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Empty{");
      // For example, new EmptyState(true) prints Empty{Active} and new EmptyState(false) prints
      // Empty{New}.
      builder.append(isActive() ? "Active" : "New");
      builder.append('}');
      return builder.toString();
   }

}
