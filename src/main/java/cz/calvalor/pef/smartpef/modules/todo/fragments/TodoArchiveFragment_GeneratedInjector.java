package cz.calvalor.pef.smartpef.modules.todo.fragments;

public interface TodoArchiveFragment_GeneratedInjector {
  void injectTodoArchiveFragment(TodoArchiveFragment todoArchiveFragment);
}
