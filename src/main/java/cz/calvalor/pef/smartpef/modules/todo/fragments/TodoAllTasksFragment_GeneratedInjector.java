package cz.calvalor.pef.smartpef.modules.todo.fragments;

public interface TodoAllTasksFragment_GeneratedInjector {
  void injectTodoAllTasksFragment(TodoAllTasksFragment todoAllTasksFragment);
}
