package cz.calvalor.pef.smartpef.modules.todo.adapters.items

import cz.calvalor.pef.smartpef.architecture.list.HeaderListItem
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask

/**
 * ListItem from TaskList
 * - cointains TodoTask item
 */
class ToDoTaskItem: HeaderListItem<TodoTask>()
