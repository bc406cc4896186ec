package cz.calvalor.pef.smartpef.modules.todo.fragments;

public interface TodoTodayFragment_GeneratedInjector {
  void injectTodoTodayFragment(TodoTodayFragment todoTodayFragment);
}
