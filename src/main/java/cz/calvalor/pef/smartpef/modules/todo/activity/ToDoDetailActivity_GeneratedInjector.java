package cz.calvalor.pef.smartpef.modules.todo.activity;

public interface ToDoDetailActivity_GeneratedInjector {
  void injectToDoDetailActivity(ToDoDetailActivity toDoDetailActivity);
}
