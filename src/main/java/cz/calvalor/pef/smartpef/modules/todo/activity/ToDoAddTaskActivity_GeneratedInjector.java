package cz.calvalor.pef.smartpef.modules.todo.activity;

public interface ToDoAddTaskActivity_GeneratedInjector {
  void injectToDoAddTaskActivity(ToDoAddTaskActivity toDoAddTaskActivity);
}
