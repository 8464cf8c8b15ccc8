package com.as.interfaces;

import com.as.common.BatchRecord;

/**
 * The controller behind the department dialog: the dialog calls save for its OK button, cleanup
 * when it closes and loadDepartment to show a department for editing (or an empty form).
 */
public interface DepartmentDialogListener {

    void save();

    void cleanup();

    /**
     * editMode true shows the department for editing. False shows an empty form.
     */
    void loadDepartment(boolean editMode, BatchRecord department);
}
