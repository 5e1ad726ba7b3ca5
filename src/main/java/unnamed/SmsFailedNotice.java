package unnamed;

final class SmsFailedNotice implements Callback {
   SmsFailedNotice(SendSmsAction action) {
   }

   public final void run() {
      Dialogs.alert("Có lỗi khi gửi tin nhắn nạp. Xin hãy thử lại");
   }
}
