package com.as.interfaces;

import com.as.common.messages.DepartmentDeletedMessage;
import com.as.common.messages.DeptGroupMessage;

/**
 * Told by the message hub of the server's answers about department groups: a group created, a
 * group refused, a department deleted.
 */
public interface ClientListener {

    /**
     * Called when the server confirms the group was created.
     */
    void createDeptGroupSucessfull(DeptGroupMessage message);

    /**
     * Called when the server refused to create the group.
     */
    void createDeptGroupFailed(DeptGroupMessage message);

    /**
     * Called when the server confirms a department was deleted.
     */
    void DepartmentDeletedSucessfully(DepartmentDeletedMessage message);
}
