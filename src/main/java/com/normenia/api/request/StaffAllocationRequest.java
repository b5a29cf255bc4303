package com.normenia.api.request;

/** Asks for a staff member's class and subject allocations. */
public class StaffAllocationRequest {
    private final String staff_id;

    public StaffAllocationRequest(String staffId) {
        staff_id = staffId;
    }
}
