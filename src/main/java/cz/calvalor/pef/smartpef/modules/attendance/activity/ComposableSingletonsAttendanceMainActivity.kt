package cz.calvalor.pef.smartpef.modules.attendance.activity
