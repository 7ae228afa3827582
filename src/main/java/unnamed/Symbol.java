/*
 * Named marker whose toString wraps the name in angle brackets, so x prints as <x>.
 */
package unnamed;

public final class Symbol {
  public final String name;

  public Symbol(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return "<" + name + ">";
  }
}
