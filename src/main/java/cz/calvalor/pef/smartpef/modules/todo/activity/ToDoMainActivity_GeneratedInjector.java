package cz.calvalor.pef.smartpef.modules.todo.activity;

public interface ToDoMainActivity_GeneratedInjector {
  void injectToDoMainActivity(ToDoMainActivity toDoMainActivity);
}
