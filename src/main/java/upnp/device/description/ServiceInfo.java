/*
 * Converts one parsed service description into a service object through a factory. build maps each
 * ActionInfo to a ServiceAction with its ActionArguments, and each StateVariableInfo to a
 * StateVariable with type details. Both arrays keep list order. It then passes the identifiers,
 * the three URIs and both arrays to newService, whose result it returns.
 */
package upnp.device.description;

import F7.ActionArgument;
import F7.AllowedRange;
import F7.ServiceAction;
import F7.StateVariable;
import F7.UpnpDevice;
import F7.UpnpService;
import F7.VariableTypeDetails;

import J7.UpnpServiceId;
import J7.UpnpServiceType;

import java.net.URI;
import java.util.ArrayList;

import org.fourthline.cling.model.ValidationException;

public final class ServiceInfo {


    public UpnpServiceType serviceType;

    public UpnpServiceId serviceId;

    public URI scpdUrl;

    public URI controlUrl;

    public URI eventSubscriptionUrl;

    /**
     * Must hold ActionInfo objects, since build iterates it through an unchecked cast.
     */
    public ArrayList actions = new ArrayList();
    /**
     * Must hold StateVariableInfo objects for the same reason.
     */
    public ArrayList stateVariables = new ArrayList();


    public final UpnpService build(UpnpDevice descriptorFactory) throws ValidationException {




        UpnpServiceType serviceType = this.serviceType;
        UpnpServiceId serviceId = this.serviceId;
        URI scpdUrl = this.scpdUrl;
        URI controlUrl = this.controlUrl;
        URI eventSubscriptionUrl = this.eventSubscriptionUrl;
        ServiceAction[] serviceActions = new ServiceAction[this.actions.size()];


        ArrayList<ActionInfo> actionInfos = (ArrayList)this.actions;
        int index = 0;
        for (ActionInfo actionInfo : actionInfos) {
            // Post-increment gives 0 for the first action and 1 for the next, so array order
            // matches list order.
            int actionIndex = index++;


            String actionName = actionInfo.name;
            // A null arguments list throws NullPointerException here. An empty one gives a
            // zero-length array.
            ActionArgument[] arguments = new ActionArgument[actionInfo.arguments.size()];


            ArrayList<ArgumentInfo> argumentInfos = actionInfo.arguments;

            int argumentIndex = 0;
            for (ArgumentInfo ai : argumentInfos) {
                int currentArgument = argumentIndex++;

                arguments[currentArgument] = new ActionArgument(ai.name, ai.relatedStateVariable, ai.direction, ai.returnValue);
            }

            serviceActions[actionIndex] = new ServiceAction(actionName, arguments);
        }


        StateVariable[] variables = new StateVariable[this.stateVariables.size()];
        ArrayList<StateVariableInfo> stateVariableInfos = (ArrayList)this.stateVariables;
        index = 0;
        for (StateVariableInfo variableInfo : stateVariableInfos) {
            int variableIndex = index++;
            String[] allowedValues=null;
            // A null list and an empty list both produce null allowed values, so the type details
            // never receive an empty array.
            if(variableInfo.allowedValues!=null &&variableInfo.allowedValues.size()!=0)
            {

                allowedValues = (String[]) variableInfo.allowedValues.toArray(new String[variableInfo.allowedValues.size()]);
            }
            AllowedRange valueRange=null;

            if(variableInfo.valueRange!=null)
            {

                // The boxed bounds and step are passed as they are, so any of them may be null
                // even when a range object exists.
                valueRange = new AllowedRange(variableInfo.valueRange.minimum,variableInfo.valueRange.maximum, variableInfo.valueRange.step);
            }

            VariableTypeDetails dataType = new VariableTypeDetails(variableInfo.dataType, variableInfo.defaultValue, allowedValues, valueRange);

            var stateVariable = new StateVariable( variableInfo.name, dataType, variableInfo.eventDetails);

            variables[variableIndex] = stateVariable;
        }

        final var desciptor = descriptorFactory.newService( serviceType, serviceId, scpdUrl, controlUrl, eventSubscriptionUrl, serviceActions, variables);


        return desciptor;
    }
}
