/*
 * View contract for a refreshable customer list screen. It shows one or many customers, removes a
 * row by list position, handles single or batched edit requests and has a selection mode it can
 * report and clear.
 */
package com.brivitro.ztohand.customer;

import com.brivitro.base.ui.refresh.IBaseRefreshView;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.customer.entity.CustomerInfo;

import java.util.List;

public interface CustomerListView extends IBaseRefreshView {
    void showCustomers(List<CustomerInfo> customers);

    void showCustomer(CustomerInfo customer);

    void deleteCustomer(int position);

    void showEditRequest(CustomerEditRequest request);

    void submitEditRequest(CustomerEditRequest request);

    void submitEditRequests(List<CustomerEditRequest> requests);

    boolean isSelectMode();

    void clearSelection();


}
