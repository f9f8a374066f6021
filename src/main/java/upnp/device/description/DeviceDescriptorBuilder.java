/*
 * Collects parsed device-description fields and turns them into a device object through a factory.
 * build first recurses into embeddedDevices with the same factory, log and fallback URL, so nested
 * devices are built depth-first. It then assembles the device info and converts each icon record
 * and each ServiceInfo. Everything is passed to the factory's newDevice, so the result's type
 * depends on that factory.
 */
package upnp.device.description;

import C4.MultiRoleHolder;

import F7.DeviceIcon;
import F7.DeviceInfo;
import F7.PrototypeDevice;
import F7.PrototypeService;
import F7.UpnpDevice;

import J7.DeviceCapabilities;
import J7.DlnaDocument;
import J7.UniqueDeviceName;
import J7.UpnpDeviceType;

import W2.DownloadTask;

import b1.SpecVersion;

import h8.MediaType;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.fourthline.cling.model.ValidationException;

public final class DeviceDescriptorBuilder {

    public UpnpDeviceType type;

    public String friendlyName;

    public String manufacturer;

    public URI manufacturerUrl;

    public String modelName;

    public String modelDescription;

    public String modelNumber;

    public URI modelUrl;

    public String serialNumber;

    public String udn;

    public String upc;

    public URI presentationUrl;

    public URL baseUrl;
    public DeviceCapabilities dlnaDocs;
    public final SpecVersion validationLog = new SpecVersion();
    /**
     * Must hold DlnaDocument instances, because build copies them into a DlnaDocument array. Any
     * other type throws ArrayStoreException.
     */
    public final ArrayList serviceRefs = new ArrayList();
    public final ArrayList iconInfos = new ArrayList();
    public final ArrayList serviceInfos = new ArrayList();
    public final ArrayList embeddedDevices = new ArrayList();


    public final UpnpDevice build(PrototypeDevice descriptorFactory, SpecVersion validationLog, URL fallbackBaseUrl) throws ValidationException {


        final var embeddedDescriptors = new ArrayList();
        // Children are finished before this device so they can be handed to newDevice, keeping
        // their list order.
        for (DeviceDescriptorBuilder embeddedDeviceInfo : (ArrayList<DeviceDescriptorBuilder>) embeddedDevices) {
            embeddedDescriptors.add( embeddedDeviceInfo.build(descriptorFactory,validationLog,fallbackBaseUrl));
        }

        UniqueDeviceName deviceUdn = UniqueDeviceName.fromString(udn);
        DeviceInfo details = new DeviceInfo( fallbackBaseUrl,friendlyName,new MultiRoleHolder(11,manufacturer,manufacturerUrl), new DownloadTask(modelName,modelDescription,modelNumber,modelUrl,11), serialNumber, upc,  presentationUrl, (DlnaDocument[]) serviceRefs.toArray(new DlnaDocument[serviceRefs.size()]), dlnaDocs);

        DeviceIcon[] icons = new DeviceIcon[iconInfos.size()];
        int iconIndex = 0;
        // Icons keep the list's order. iconIndex supplies the array slot, which the for-each loop
        // does not track.
        for (IconInfo iconInfo : (ArrayList<IconInfo>) iconInfos) {
            String mimeType = iconInfo.mimeType;
            // A null or empty MIME type becomes a null media type instead of being parsed.
            MediaType parsedMimeType = mimeType != null && mimeType.length() > 0 ? MediaType.parse(mimeType) : null;
            icons[iconIndex] = new DeviceIcon(parsedMimeType, iconInfo.width, iconInfo.height, iconInfo.depth, iconInfo.url, null);
            iconIndex++;
        }

        PrototypeService[] services = new PrototypeService[serviceInfos.size()];
        Iterator iterator = serviceInfos.iterator();
        int serviceIndex = 0;
        while (iterator.hasNext()) {
            // Stored through Object[] because build returns the general service type.
            ((Object[]) services)[serviceIndex] = ((ServiceInfo) iterator.next()).build(descriptorFactory);
            serviceIndex++;
        }

        // The validationLog parameter goes to the factory and to every embedded build, so all
        // levels share one log.
        final var deviceDescriptor = descriptorFactory.newDevice(type,
                validationLog,deviceUdn,
                details,
                icons,
                services,
                embeddedDescriptors );
        return deviceDescriptor;

    }
}
