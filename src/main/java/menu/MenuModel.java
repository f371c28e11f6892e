package menu;

/** A menu whose opening and item clicks a MenuCallback is told of. */
public class MenuModel {
}
